/*
 * Handles a click in one of two ways, chosen by the integer type given at construction: type 0
 * submits an OperatorBottomSheet, and any other value opens a bill calculation dialog over a
 * BraneDorAnalyticsFragment. The fragment is stored as Any? and only cast when the click happens,
 * so the type and the instance passed in must agree. In the dialog, the calculate button receives
 * an AnalyticsClickListener wired to the dialog's views and the fragment, and the done button
 * receives a DismissDialogClickListener holding the shown dialog.
 */
package com.landalin.axiata.iotapp.device_list

import android.app.AlertDialog
import android.view.View
import app.binding.CalculateBillDialogBinding
import com.landalin.axiata.iotapp.braneDor.fragments.AnalyticsClickListener
import com.landalin.axiata.iotapp.braneDor.fragments.DismissDialogClickListener
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment

class DeviceListClickListener(
    private val fragment: Any?,
    private val type:Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Type 0 delegates to a companion handler of the cast class. Every other value is
        // treated as the smart socket analytics screen.
        when(type){
            0->{
                // The cast throws if fragment is null or of another class, so type 0 must only be
                // paired with an OperatorBottomSheet.
                with(fragment as OperatorBottomSheet){
                    OperatorBottomSheet.onSubmitClicked(this)
                }
            }
            else -> with (fragment as BraneDorAnalyticsFragment) analytics@{

                val mBuilder = AlertDialog.Builder(requireContext())
                val binding = CalculateBillDialogBinding.inflate(layoutInflater)

                with(mBuilder) {
                    setView(binding.root)
                    // The dialog is created and shown before the listeners are attached because
                    // the done listener needs the created dialog instance to dismiss it.
                    val dialogConfig = create()
                    dialogConfig.show()


                    val showLayout = binding.showBillLayout
                    val takeLayout = binding.takeBillLayout
                    val amountTV = binding.billSubtitleText
                    val showBillStatus = binding.billShowText
                    val takingLimit = binding.billEditText

                    val doneButton = binding.billDoneButton
                    val calculate = binding.calculateBillButton

                    // Inside with(mBuilder), plain this is the builder, so the analytics label is
                    // used to pass the fragment itself to the listener.
                    calculate.setOnClickListener(
                        AnalyticsClickListener(
                            takeLayout,
                            showLayout,
                            amountTV,
                            this@analytics,
                            takingLimit,
                            showBillStatus
                        )
                    )

                    doneButton.setOnClickListener(DismissDialogClickListener(dialogConfig, 0))

                }
            }
        }
    }
}
