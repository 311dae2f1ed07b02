/*
 * Bottom sheet that edits a tracker's name and registration number, prefilled from the
 * two-argument constructor, and reports both values through trackerInfoChangeListener. Key
 * listeners on the inputs and click handlers on the save and cancel texts each receive this
 * dialog. saveTrackerInfo validates the inputs and then reports and dismisses, and the two clear
 * methods remove an error once its input has text. trackerInfoChangeListener must be assigned
 * before a successful save.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.TrackerInfoChangeDialogBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.calibration.ClickHandler
import com.landalin.axiata.iotapp.geofence.geofencedetails.IndexedClickListener

class TrackerInfoDialog() : BottomSheetDialogFragment() {

    /**
     * Read only when both inputs are non-empty; if it is unassigned then, Kotlin throws.
     */
    lateinit var trackerInfoChangeListener: TrackerInfoChangeListener
    private var binding: TrackerInfoChangeDialogBinding? = null
    private var trackerName: String = ""
    private var trackerRegNo: String = ""


    /**
     * Values live only in fields, not fragment arguments, so a dialog the system recreates through
     * the no-arg constructor opens with empty inputs.
     */
    @SuppressLint("ValidFragment")
    constructor(trackerName: String, trackerRegNo: String) : this() {
        this.trackerName = trackerName
        this.trackerRegNo = trackerRegNo
    }

    interface TrackerInfoChangeListener {
        fun onTrackerInfoChanged(newName: String, newRegNo: String)
    }



    /**
     * The name is checked first, so with both inputs empty only the name error shows. Text is not
     * trimmed, so a lone space passes. Nothing is reported or dismissed until both inputs are
     * non-empty.
     */
    fun saveTrackerInfo() {
        val newName = binding!!.newNameInput.text.toString()
        val newRegNo = binding!!.newRegNoInput.text.toString()
        when {
            newName.isEmpty() -> {
                binding!!.newNameLayout.setErrorEnabled(true)
                binding!!.newNameLayout.setError(getString(R.string.tracker_name_cannot_be_empty))
            }
            newRegNo.isEmpty() -> {
                binding!!.newRegNoLayout.setErrorEnabled(true)
                binding!!.newRegNoLayout.setError(getString(R.string.tracker_reg_no_cannot_be_empty))
            }
            else -> {
                trackerInfoChangeListener.onTrackerInfoChanged(newName, newRegNo)
                dismiss()
            }
        }
    }


    /**
     * An empty input keeps its error visible; only text present lets it clear.
     */
    fun clearRegNoError() {
        if (binding!!.newRegNoInput.text.toString().isNotEmpty()) {
            binding!!.newRegNoLayout.setError(null)
        }
    }

    fun clearNameError() {
        if (binding!!.newNameInput.text.toString().isNotEmpty()) {
            binding!!.newNameLayout.setError(null)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TrackerInfoChangeDialogBinding.inflate(inflater, container)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Runs after onCreateView has set binding; both inputs are empty strings when the no-arg
        // constructor was used.
        binding!!.newNameInput.setText(trackerName)
        binding!!.newRegNoInput.setText(trackerRegNo)

        // Each input gets its own key listener instance bound to this dialog.
        binding!!.newNameInput.setOnKeyListener(TrackerSettingsFocusListener(this))

        binding!!.newRegNoInput.setOnKeyListener(TrackerSettingsKeyListener(this))

        binding!!.nextText.setOnClickListener(ClickHandler(this, 7))

        binding!!.cancelText.setOnClickListener(IndexedClickListener(this, 1))
    }


}
