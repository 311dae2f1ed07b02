/*
 * Shows one BLE item, passed in through the launching intent, on two swipeable tabs. onCreate
 * reads the item from the extras, runs dependency injection and inflates the layout. It then gives
 * the same item to two fragments, places them in the pager adapter, and links the tab strip to the
 * pager. System back and the toolbar back icon both open BLEHome and close this screen.
 */
package com.landalin.axiata.iotapp.ble

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment2
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import app.di.AppComponent
import app.binding.BleDeviceDetailsBinding
import di.ActivityInjector
import di.ActivityModule

class BLEDeviceDetailsActivity : AppCompatActivity() {

    lateinit var viewModelFactory: AppComponent
    private lateinit var binding: BleDeviceDetailsBinding
    private lateinit var mSectionsPagerAdapter: BLEPagerAdapter

    private var device: BLEHomeItem? = null

    /**
     * Titles are matched to pages by index: 0 goes with BLEMyDeviceFragment and 1 with
     * BLEMyDeviceFragment2, the order in which they are added below.
     */
    private val tabTitles = arrayOf(
        R.string.my_device,
        R.string.activity
    )

    companion object{
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, BLEHome is still launched explicitly, so leaving this
        // screen lands on the home screen.
        startActivity(Intent(this@BLEDeviceDetailsActivity, BLEHome::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and up the typed getSerializable overload is used; older versions use the
        // untyped call and a nullable cast. Both give null when the extras or the key are absent.
        @Suppress("DEPRECATION")
        device = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent?.extras?.getSerializable("arg_ble_details", BLEHomeItem::class.java)
        else
            intent?.extras?.getSerializable("arg_ble_details") as BLEHomeItem?

        ActivityInjector.builder()
            .activityModule(ActivityModule(this))
            .privateAppComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        binding = BleDeviceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mSectionsPagerAdapter = BLEPagerAdapter(supportFragmentManager, lifecycle)
        mSectionsPagerAdapter = BLEPagerAdapter(supportFragmentManager, lifecycle)
        val viewPager: ViewPager2 = binding.viewPager

        val myDeviceFragment: Fragment = BLEMyDeviceFragment()
        myDeviceFragment.arguments = Bundle().apply {
            // The launching intent must carry the item under "arg_ble_details"; if it does not,
            // this assertion throws during onCreate.
            putSerializable("device", device!!)
        }
        mSectionsPagerAdapter.addFragment(myDeviceFragment)

        val activityFragment: Fragment = BLEMyDeviceFragment2()
        activityFragment.arguments = Bundle().apply {
            putSerializable("device", device!!)
        }
        mSectionsPagerAdapter.addFragment(activityFragment)

        viewPager.adapter = mSectionsPagerAdapter

        (binding.toolbar.toolbarTitle as TextView).text = ""

        (binding.toolbar.backIcon as ImageView).setOnClickListener {
            startActivity(Intent(this@BLEDeviceDetailsActivity, BLEHome::class.java))
            finish()
        }

        val tabs: TabLayout = binding.tabs
        // The mediator builds one tab per adapter page. It needs the pager adapter set before
        // attach is called.
        val tabLayoutMediator = TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.text = getString(tabTitles[position])
        }
        tabLayoutMediator.attach()
    }
}
