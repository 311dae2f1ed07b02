/*
 * Shows one smoke detector in two swipeable tabs, My Device and Activity. onCreate reads the
 * detector from the launching intent and hands it to a SmokeDetectorPagerAdapter. It then links
 * the pager to the tab strip, which names each tab through configureTab. Both the system back
 * action and the toolbar back icon reopen SmokeDetectorHome and finish this screen.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector
import app.binding.SmokeDetectorDeviceDetailsBinding

class SmokeDetectorDeviceDetails : AppCompatActivity() {

    private lateinit var binding: SmokeDetectorDeviceDetailsBinding
    private val tabTitles = arrayOf(
        R.string.my_device,
        R.string.activity
    )

    private var smokeDetector: SmokeDetector? = null

    companion object {

        const val firstTab = 0

        /**
         * position indexes tabTitles, so it has to stay within the two entries that match the
         * adapter's item count of 2.
         */
        fun configureTab(activity: SmokeDetectorDeviceDetails, tab: TabLayout.Tab, position: Int) {
            tab.text = activity.getString(activity.tabTitles[position])
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, SmokeDetectorHome::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The caller must put a SmokeDetector under arg_smoke_details. The !! below throws if it
        // is absent.
        smokeDetector = intent?.extras?.getSerializable("arg_smoke_details") as SmokeDetector?

        binding = SmokeDetectorDeviceDetailsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val adapter = SmokeDetectorPagerAdapter(supportFragmentManager, lifecycle)
            .apply {
                // Must come before addDeviceFragments, which reads the stored detector.
                setSmokeDetector(smokeDetector!!)
                addDeviceFragments()
            }

        binding.viewPager.adapter = adapter
        (binding.appBar.toolbarTitle as TextView).text = ""
        (binding.appBar.backIcon as ImageView).setOnClickListener {
            startActivity(Intent(this, SmokeDetectorHome::class.java))
            finish()
        }

        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            configureTab(this, tab, position)
        }.attach()
    }
}
