/*
 * Supplies the three pages of the Bluetooth setup stepper: position 0 is the permission step, 1 is
 * the Wi-Fi scan and 2 is the BLE step. createStep builds the fragment for a position and stores
 * that position in its arguments. getViewModel gives the title and button labels the stepper shows
 * for the same position. Both methods and getCount must stay in agreement.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.landalin.axiata.iotapp.addDevice.configuration.step_ble.BleStepFragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiScanFragment

class BluetoothStepperPagerAdapter(fm: FragmentManager, context: Context) :
    AbstractFragmentStepAdapter(fm, context) {
    override fun createStep(position: Int): Step {
        val fragment: Fragment
        val b = Bundle()
        // Any position other than 1 or 2 falls back to the permission step, so both 0 and any
        // out-of-range value give PermissionStepFragment.
        fragment = when (position) {
            1 -> WifiScanFragment()
            2 -> BleStepFragment()
            else -> PermissionStepFragment()
        }
        b.putInt("CURRENT_STEP_POSITION_KEY", position)
        fragment.arguments = b
        // Every fragment built above must implement Step, or this cast throws
        // ClassCastException.
        return fragment as Step
    }

    override fun getViewModel(position: Int): StepViewModel {
        val builder: StepViewModel.Builder = StepViewModel.Builder(context)
        when (position) {
            0 -> {
                builder.setTitle("Permission")
                builder.setEndButtonLabel("Next")
                builder.setBackButtonLabel("Cancel")
            }
            1 -> {
                builder.setTitle("Wi-Fi")
                builder.setEndButtonLabel("Next")
                builder.setBackButtonLabel("Back")
            }
            2 -> {
                builder.setTitle("Configuration")
                builder.setEndButtonLabel("Finish")
                builder.setBackButtonLabel("Back")
            }
            else -> {
                // Only positions outside 0 to 2 reach this branch. Position 3, for example, gets
                // the title "Tab 3" and the subtitle "Optional 3" and keeps the default button
                // labels.
                builder.setTitle("Tab $position")
                builder.setSubtitle("Optional $position")
            }
        }
        return builder.create()
    }

    /**
     * This must equal the number of positions handled above, which is 0 to 2.
     */
    override fun getCount() = 3
}
