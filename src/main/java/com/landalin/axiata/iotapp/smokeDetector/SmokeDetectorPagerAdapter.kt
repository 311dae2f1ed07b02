/*
 * Supplies the two pages of the detector details pager. The owner stores a detector with
 * setSmokeDetector and then calls addDeviceFragments. That builds one template fragment per page
 * with the detector in its arguments. createFragment later copies those arguments into fresh
 * fragments for the pager.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityFragment
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector

class SmokeDetectorPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    private var smokeDetector: SmokeDetector? = null

    /**
     * These templates are only read for their arguments. They are never returned to the pager
     * themselves.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun getItemCount() = 2

    /**
     * Returns new instances carrying the stored fragments' arguments. Index 0 is My Device and index 1 is Activity,
     * matching the tab titles.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment =
            if (position == 0) SmokeDetectorMyDeviceFragment() else SmokeDetectorActivityFragment()
        fragment.arguments = fragmentList[position].arguments?.let { Bundle(it) }
        return fragment
    }

    /**
     * Requires setSmokeDetector first, since both !! reads throw on a null detector, and must run
     * before the pager creates pages. A second call appends two more entries, but createFragment
     * only reads indices 0 and 1.
     */
    fun addDeviceFragments() {
        val myDeviceFragment: Fragment = SmokeDetectorMyDeviceFragment()
        val myDeviceArgs = Bundle()
        myDeviceArgs.putSerializable("device", smokeDetector!!)
        myDeviceFragment.arguments = myDeviceArgs
        fragmentList.add(myDeviceFragment)

        val activityFragment: Fragment = SmokeDetectorActivityFragment()
        val activityArgs = Bundle()
        activityArgs.putSerializable("device", smokeDetector!!)
        activityFragment.arguments = activityArgs
        fragmentList.add(activityFragment)
    }

    fun setSmokeDetector(smokeDetector1: SmokeDetector) {
        this.smokeDetector = smokeDetector1
    }
}
