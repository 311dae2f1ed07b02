/*
 * Shows a bottom sheet where the user names each switch of a one-, two- or three-gang device, then
 * hands the names to a listener as an UpdateNGangNamesRequestModel. The secondary constructor
 * stores the switch list and topic. onCreateView builds the binding, and onViewCreated shows one
 * input row per switch, fills in the current names and wires the two buttons. submitNames reads
 * the inputs, fills in defaults and builds the request. The caller must set addNGangListener
 * before either button is tapped.
 */
package com.landalin.axiata.iotapp.addDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UpdateNGangDeviceDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.SwitchName
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesRequestModel

class SwitchNameDialogFragment() : BottomSheetDialogFragment(){

    /**
     * Set in onCreateView; every use asserts non-null, so it may only be read once the view
     * exists.
     */
    private var binding: UpdateNGangDeviceDialogBinding? = null
    private lateinit var switches: List<SwitchModel>
    /**
     * Decides both how many rows are shown and how many names are sent; only 1, 2 and 3 are
     * handled.
     */
    private var switchCount = 0

    /**
     * Passed unchanged into the request so the listener knows which device the names belong to.
     */
    private var deviceTopic = ""

    @SuppressLint("ValidFragment")
    constructor(switches: List<SwitchModel>, deviceTopic: String) : this() {
        this.switches = switches
        this.switchCount = switches.size
        this.deviceTopic = deviceTopic
    }


    /**
     * lateinit: a tap on either button before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addNGangListener: OnNGangNamesListener

    /**
     * Example: with switchCount 2, first field "Lamp" and second field empty, the request holds
     * ("Lamp", "switch_state_01") and ("Switch-2", "switch_state_02"). The sheet stays open; what
     * happens next is up to the listener.
     */
    fun submitNames() {
       with(binding!!) {
           val deviceName = deviceNameInput.text.toString()
           // Only an empty field falls back to the default; text made of spaces is not empty and
           // is sent as typed.
           val firstName = if (firstDeviceInput.text.toString().isNotEmpty()) firstDeviceInput.text.toString()  else "Switch-1"
           val secondName = if (secondDeviceInput.text.toString().isNotEmpty()) secondDeviceInput.text.toString()  else "Switch-2"
           val thirdName = if (thirdDeviceInput.text.toString().isNotEmpty()) thirdDeviceInput.text.toString()  else "Switch-3"

           val switchName = arrayListOf<SwitchName>()

           // Any other count adds nothing, so the request carries an empty list.
           when (switchCount) {
               1 -> { switchName.add(SwitchName(firstName, "switch_state_01")) }
               2 -> {
                   switchName.add(SwitchName(firstName, "switch_state_01"))
                   switchName.add(SwitchName(secondName, "switch_state_02"))
               }
               3 -> {
                   switchName.add(SwitchName(firstName, "switch_state_01"))
                   switchName.add(SwitchName(secondName, "switch_state_02"))
                   switchName.add(SwitchName(thirdName, "switch_state_03"))
               }
           }

           val request = UpdateNGangNamesRequestModel(switchName, deviceTopic)
           addNGangListener.onNamesSubmitted(request)
       }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UpdateNGangDeviceDialogBinding.inflate(inflater, container)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system, the sheet has lost the switches and listener its screen gave it.
        if (!::switches.isInitialized) return dismissAllowingStateLoss()

        with(binding!!) {
            // Only rows for existing switches are made visible; the rest keep whatever visibility
            // the layout gives them.
            when (switchCount) {
                1 -> {
                    firstDeviceLayout.visibility = View.VISIBLE
                }
                2 -> {
                    firstDeviceLayout.visibility = View.VISIBLE
                    secondDeviceLayout.visibility = View.VISIBLE
                }
                3 -> {
                    firstDeviceLayout.visibility = View.VISIBLE
                    secondDeviceLayout.visibility = View.VISIBLE
                    thirdDeviceLayout.visibility = View.VISIBLE
                }
            }

           // The list index picks the field, so any switch past the third gets no field and its
           // name is not shown.
           switches.forEachIndexed { index, switchModel ->
               when(index) {
                   0 -> {
                       firstDeviceInput.setText(switchModel.switchName)
                   }

                   1 -> {
                       secondDeviceInput.setText(switchModel.switchName)
                   }

                   2 -> {
                       thirdDeviceInput.setText(switchModel.switchName)
                   }
               }
           }

            nextText.setOnClickListener {

                submitNames()
            }
            // The listener hears of the cancel before the sheet is dismissed.
            cancelText.setOnClickListener {
                addNGangListener.onCancelled()
                dismiss()
            }
        }
    }

    interface OnNGangNamesListener {
        fun onNamesSubmitted(model: UpdateNGangNamesRequestModel)
        fun onCancelled()
    }
    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
