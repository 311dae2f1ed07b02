/*
 * Feeds a ViewPager2 with the pages for one BraneDor device: the my-device, activity and analytics
 * fragments, each given the same device under the "device" argument key. The caller stores the
 * device with setBraneDor and then builds the pages with addFragments. After that, the pager reads
 * getItemCount and asks createFragment for each position, which hands back the stored fragment in
 * the order it was added.
 */
package com.landalin.axiata.iotapp.braneDor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.braneDor.model.BraneDor

class BraneDorPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Holds the prebuilt page instances; a list index is the same as a pager position.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Stays null until setBraneDor is called and is only read while the pages are built.
     */
    private var braneDor: BraneDor? = null

    /**
     * setBraneDor must be called first, or each !! throws. Each call appends three more pages,
     * so calling it twice gives six.
     */
    fun addFragments() {
        val myDeviceFragment = BraneDorMyDeviceFragment()
        // Every page receives the device through the same Serializable "device" key, so each
        // fragment must read it back under that key.
        myDeviceFragment.arguments = Bundle().apply { putSerializable("device", braneDor!!) }
        addFragment(myDeviceFragment)

        val activityFragment = BraneDorActivityFragment()
        activityFragment.arguments = Bundle().apply { putSerializable("device", braneDor!!) }
        addFragment(activityFragment)

        val analyticsFragment = BraneDorAnalyticsFragment()
        analyticsFragment.arguments = Bundle().apply { putSerializable("device", braneDor!!) }
        addFragment(analyticsFragment)
    }

    private fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
    }

    /**
     * Returns the stored instance instead of creating a new one; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * Reports zero before addFragments runs, so the pager shows no pages until then.
     */
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    fun setBraneDor(braneDor1: BraneDor) {
        this.braneDor = braneDor1
    }
}
