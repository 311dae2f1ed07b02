package com.landalin.axiata.iotapp.ble

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * this pager adapter is associated with the view pager used to hold incoming fragments in BLE
 */
class BLEPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm,lifecycle) {
    private val fragments = ArrayList<Fragment>()

    //adds fragment to our list of fragments
    fun addFragment(fragment: Fragment){
        fragments.add(fragment)
    }
    //the pager always holds two pages
    override fun getItemCount(): Int {
        // Fixed at 2 whatever was added; at least two fragments must be added before the pager
        // asks for pages, or createFragment throws IndexOutOfBoundsException.
        return 2
    }
    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance, not a new one.
        return fragments[position]
    }
}
