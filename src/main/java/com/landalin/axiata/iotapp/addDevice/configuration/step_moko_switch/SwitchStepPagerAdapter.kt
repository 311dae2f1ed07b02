package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiScanFragment

class SwitchStepPagerAdapter(fm: FragmentManager, context: Context) :
    cc.a_2(fm, context) {

    /**
     * Must match the positions handled in b and c, which are 0 to 2.
     */
    override fun getCount(): Int {
        return 3
    }

    override fun b(position: Int): bc.b_2 {
        val pagerStep: bc.b_2
        val bundle = Bundle()
        // Each step fragment gets its own position under this key.
        bundle.putInt(
            "CURRENT_STEP_POSITION_KEY",
            position
        )

        // Positions outside 0 to 2 fall back to the permission step.
        pagerStep = when (position) {
            0 -> PermissionStepFragment().apply { arguments = bundle }
            1 -> WifiScanFragment().apply { arguments = bundle }
            2 -> SwitchConfigurationStepFragment().apply { arguments = bundle }
            else -> PermissionStepFragment().apply { arguments = bundle }
        }

        return pagerStep
    }

    override fun c(position: Int): hc.a_2 {
        val builder = hc.a_2.a_3()
        // The first step offers Cancel instead of Back, and the last offers Finish instead of
        // Next.
        when (position) {
            0 -> {
                builder.e("Permission")
                builder.c("Next")
                builder.b("Cancel")
            }
            1 -> {
                builder.e("Wi-Fi")
                builder.c("Next")
                builder.b("Back")
            }
            2 -> {
                builder.e("Configuration")
                builder.c("Finish")
                builder.b("Back")
            }
            else -> {
                // Fallback label; not reached while getCount returns 3.
                builder.e("Tab $position")
                builder.d("Optional $position")
            }
        }
        return builder.a()
    }

}
