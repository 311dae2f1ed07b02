/*
 * Supplies the three pages of the switch setup wizard to the stepper library, in this order:
 * permission, Wi-Fi scan, then switch configuration. createStep builds a fresh fragment for a
 * page, and getViewModel gives that page its title and button labels. Both are keyed by the same
 * position, so a page added in one must also be added in the other and counted in getCount.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter
import com.stepstone.stepper.viewmodel.StepViewModel
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiScanFragment

class SwitchStepPagerAdapter(fm: FragmentManager, context: Context) :
    AbstractFragmentStepAdapter(fm, context) {

    /**
     * Must match the positions handled in createStep and getViewModel, which are 0 to 2.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun createStep(position: Int): Step {
        val pagerStep: Step
        val bundle = Bundle()
        // Each fragment receives its own position under this key in its arguments.
        bundle.putInt(
            "CURRENT_STEP_POSITION_KEY",
            position
        )

        // Positions outside 0 to 2 fall back to a permission step.
        pagerStep = when (position) {
            0 -> PermissionStepFragment().apply { arguments = bundle }
            1 -> WifiScanFragment().apply { arguments = bundle }
            2 -> SwitchConfigurationStepFragment().apply { arguments = bundle }
            else -> PermissionStepFragment().apply { arguments = bundle }
        }

        return pagerStep
    }

    override fun getViewModel(position: Int): StepViewModel {
        val builder = StepViewModel.Builder(context)
        // The first page labels its back button Cancel, while the last page's end button reads
        // Finish.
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
                // Any other position gets a generic title and subtitle built from its number; for
                // example, position 5 gives "Tab 5" and "Optional 5".
                builder.setTitle("Tab $position")
                builder.setSubtitle("Optional $position")
            }
        }
        return builder.create()
    }

}
