/*
 * Collects a board name and up to three switch names in a bottom sheet and turns them into an
 * AddNGangRequestModel for an intelligent switch. The caller builds the sheet with the topic
 * constructor and sets addNGangListener before the view is created. onViewCreated then shows one
 * name field per switch and wires Next to submitAddRequest and Cancel to the listener.
 * submitAddRequest reads the fields through binding and calls onAddRequested only when the board
 * name is filled in.
 */
package com.landalin.axiata.iotapp.addDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogAddNGangDeviceBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.add_n_gang_device.AddNGangRequestModel
import com.landalin.axiata.iotapp.model.add_n_gang_device.SwitchName

class AddNGangDeviceSheet() : BottomSheetDialogFragment() {
    lateinit var addNGangListener: AddNGangListener
    private var binding: DialogAddNGangDeviceBinding? = null

    private var deviceTopic: String = ""
    /**
     * Number of switches on the board; it stays 0 with the no-argument constructor, which leaves
     * every switch field hidden and the switch list empty.
     */
    private var switchCount = 0

    /**
     * Fixes the board at three switches for the given topic; the topic is sent as the request's
     * first value.
     */
    @SuppressLint("ValidFragment")
    constructor(deviceTopic: String) : this(){
        switchCount = 3
        this.deviceTopic = deviceTopic
    }

    companion object {
        const val DEFAULT_TYPE = 0

        // Validates the board name and hands the request for the visible switches to the listener.
        @JvmStatic
        fun submitAddRequest(sheet: AddNGangDeviceSheet) {
            val name = sheet.binding!!.etDeviceName.text.toString()
            // A blank field falls back to a numbered default, so leaving the second name empty
            // sends "Switch-2".
            val switchName1 = if (sheet.binding!!.etFirstDevice.text.toString().isNotEmpty()) sheet.binding!!.etFirstDevice.text.toString() else "Switch-1"
            val switchName2 = if (sheet.binding!!.etSecondDevice.text.toString().isNotEmpty()) sheet.binding!!.etSecondDevice.text.toString() else "Switch-2"
            val switchName3 = if (sheet.binding!!.etThirdDevice.text.toString().isNotEmpty()) sheet.binding!!.etThirdDevice.text.toString() else "Switch-3"

            val list = arrayListOf<SwitchName>()

            // Adds one entry per switch, pairing each name with its state key; with switchCount 2
            // the list holds switch_state_01 and switch_state_02, and a count outside 0 to 3
            // leaves it empty.
            when(sheet.switchCount){
                0 -> {}
                1 -> {
                    list.add(SwitchName(switchName1, "switch_state_01"))
                }
                2 -> {
                    list.add(SwitchName(switchName1, "switch_state_01"))
                    list.add(SwitchName(switchName2, "switch_state_02"))
                }
                3 -> {
                    list.add(SwitchName(switchName1, "switch_state_01"))
                    list.add(SwitchName(switchName2, "switch_state_02"))
                    list.add(SwitchName(switchName3, "switch_state_03"))
                }
                else -> {

                }
            }

            // The count goes in as text, so three switches send "3"; the request is built before
            // the name check but reaches the listener only when the check passes.
            val request = AddNGangRequestModel(
                sheet.deviceTopic,
                DeviceCategory.INTELLIGENT_SWITCH.category,
                name,
                "ONOFF",
                sheet.switchCount.toString(), list
            )

            if (name.isEmpty()){
                sheet.binding!!.tilDeviceName.setErrorEnabled(true)
                sheet.binding!!.tilDeviceName.setError(
                    "Board Name Cannot Be Empty!".toString()
                )
            }else{
                sheet.addNGangListener.onAddRequested(request)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            binding = DialogAddNGangDeviceBinding.inflate(inflater, container)
            return binding!!.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Rebuilt by the system, the sheet has lost its listener; the step's Next opens it again.
            if (!::addNGangListener.isInitialized) return dismissAllowingStateLoss()

            // Shows the same number of fields that submitAddRequest reads into the list, so each
            // visible field becomes one request entry.
            when(switchCount) {
                0 -> {}
                1 -> {
                    binding!!.tilFirstDevice.visibility = View.VISIBLE
                }
                2 -> {
                    binding!!.tilFirstDevice.visibility = View.VISIBLE
                    binding!!.tilSecondDevice.visibility = View.VISIBLE
                }
                3 -> {
                    binding!!.tilFirstDevice.visibility = View.VISIBLE
                    binding!!.tilSecondDevice.visibility = View.VISIBLE
                    binding!!.tilThirdDevice.visibility = View.VISIBLE
                }
                else -> {

                }
            }

            binding!!.tvNext.setOnClickListener {
                submitAddRequest(this)
            }

            // Cancel calls addNGangListener.onCancel.
            binding!!.tvCancel.setOnClickListener {
                addNGangListener.onCancel()
            }
        }

        /**
         * Implemented by the caller; onAddRequested receives a request whose board name is not
         * empty.
         */
        interface AddNGangListener {
            fun onAddRequested(model: AddNGangRequestModel)
            fun onCancel()
        }
    }
