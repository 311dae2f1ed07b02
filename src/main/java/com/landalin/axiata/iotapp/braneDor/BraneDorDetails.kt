/*
 * Shows one smart socket across three tabs: onCreate reads the BraneDor from the launching intent,
 * inflates the binding and sets the toolbar. It then builds a BraneDorPagerAdapter around that
 * socket and sets it on the ViewPager before TabLayoutMediator links the tabs to the pages. The
 * socket must be read first, because the adapter receives it through a non-null assertion.
 */
package com.landalin.axiata.iotapp.braneDor

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.home.HomeClickListener
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.trackerDevice.TrackerCallbackAdapter

import app.binding.BraneDorDetailsBinding

class BraneDorDetails : AppCompatActivity() {
    companion object {
        const val DEFAULT_TAB = 0

        /**
         * Gives the tab at position its title from tabTitles; positions 0 to 2 map to my_device,
         * activity and analytics, and any other position throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun configureTab(parent: BraneDorDetails, tab: TabLayout.Tab, position: Int) {
            tab.text = parent.getString(parent.tabTitles[position])
        }
    }

    private val tabTitles = arrayOf(
        R.string.my_device,
        R.string.activity,
        R.string.analytics,
    )

    private lateinit var binding: BraneDorDetailsBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is cast to a nullable BraneDor, so a missing extra leaves braneDor null, while
        // a value of another type throws ClassCastException.
        braneDor = intent?.extras?.getSerializable("arg_socket_details") as BraneDor?

        binding = BraneDorDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.toolbar.toolbarTitle as TextView).text = "Smart Socket"
        (binding.toolbar.backIcon as ImageView).setOnClickListener(BraneDorBackClickListener(this))

        // The back button listener set in this block replaces BraneDorBackClickListener,
        // because a view keeps only its last click listener.
        supportFragmentManager.let {
            val sSocketPager = BraneDorPagerAdapter(supportFragmentManager, lifecycle).apply {
                setBraneDor(braneDor!!)
                addFragments()
            }

            binding.viewPager.adapter = sSocketPager

            (binding.toolbar.backIcon as ImageView).setOnClickListener(HomeClickListener(this, 1))

            // attach() needs the adapter already set on the ViewPager, otherwise it throws
            // IllegalStateException.
            TabLayoutMediator(
                binding.tabs, binding.viewPager,
                TrackerCallbackAdapter(this)
            ).attach()
        }
    }

    private var braneDor: BraneDor? = null

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, this always opens BraneDorHome rather than the
        // previous screen.
        startActivity(Intent(this, BraneDorHome::class.java))
        finish()
    }
}
