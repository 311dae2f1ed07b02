/*
 * Bottom sheet dialog that shows an editable admin number, pre-filled from the constructor, and
 * checks it on submit. An empty entry shows an error on the input container and keeps the sheet
 * open. Any other entry goes to adminNumberChangeListener, and then the sheet is dismissed. The
 * view binding exists only from onCreateView onward, so every method that uses it must run after
 * the view is created.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.home.HomeClickListener
import com.landalin.axiata.iotapp.landing_page.home.HomeItemClickListener
import app.binding.DialogAdminNumberChangeBinding

class AdminNumberDialogFragment() : BottomSheetDialogFragment() {

    private var binding: DialogAdminNumberChangeBinding? = null

    /**
     * This stays empty when the no-argument constructor is used. The value is not put in fragment
     * arguments, so a recreated dialog starts with a blank field.
     */
    private var adminNumber: String = ""

    /**
     * This must be assigned before submitAdminNumber accepts a value. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adminNumberChangeListener: AdminNumberChangeListener

    @SuppressLint("ValidFragment")
    constructor(adminNumber: String): this(){
        this.adminNumber = adminNumber
    }

    interface AdminNumberChangeListener{
        fun onAdminNumberChanged(adminNumber: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAdminNumberChangeBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.etAdminNumber.setText(adminNumber)
        binding!!.etAdminNumber.setOnKeyListener(TrackerDeviceKeyListener(this@AdminNumberDialogFragment))
        binding!!.tvNext.setOnClickListener(HomeClickListener(this@AdminNumberDialogFragment, 2))
        binding!!.tvCancel.setOnClickListener(HomeItemClickListener(this@AdminNumberDialogFragment, 2))
    }

    /**
     * This only removes an existing error and never sets one, so typing after a failed submit
     * clears the message.
     */
    fun clearErrorIfNotEmpty() {
        if (binding!!.etAdminNumber.text.toString()
                .isNotEmpty()
        ) binding!!.etAdminNumberContainer.setError(null)
    }



    fun submitAdminNumber() {
        val tmpAdminNumber = binding!!.etAdminNumber.text.toString()

        // Only a zero-length string is rejected, so input made only of spaces passes and is
        // forwarded.
        if (tmpAdminNumber.isEmpty()) {
            binding!!.etAdminNumberContainer.setErrorEnabled(true)
            binding!!.etAdminNumberContainer.setError(getString(R.string.tracker_reg_no_cannot_be_empty))
        } else {
            // The listener runs before dismiss(), with the raw, untrimmed text.
            adminNumberChangeListener.onAdminNumberChanged(tmpAdminNumber)
            dismiss()
        }

    }
}
