/*
 * Shows one tracker device through four fragments placed in a single container and switched by
 * hide/show from the bottom navigation, never replaced. onCreate injects dependencies, reads the
 * Device from the "tracker_info" intent extra, and then either reuses the fragments the
 * FragmentManager restored under tags "1" to "4" or adds fresh ones. ID card and tracker lite
 * devices lose the speed and distance fragments and their menu items. compositeDisposable is
 * released in onDestroy.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import com.google.android.material.navigation.NavigationBarView
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.binding.TrackerDeviceActivityBinding
import io.reactivex.disposables.CompositeDisposable
import trackerdi.ActivityModule
import trackerdi.TrackerDeviceComponentImpl

class TrackerDeviceActivity : AppCompatActivity(), NavigationBarView.OnItemSelectedListener {
    lateinit var appComponent: AppComponent
    lateinit var viewModel: TrackerDeviceActivityVM
    /**
     * Set once in onCreate from the intent; isTrackerTypeVTS throws
     * UninitializedPropertyAccessException if it is called before then.
     */
    lateinit var trackerInfo: Device
    lateinit var trackerTopic: String
    private lateinit var trackerName: String

    private lateinit var fragmentManager: FragmentManager
    private lateinit var binding: TrackerDeviceActivityBinding

    /**
     * These are vars because onCreate swaps in the instances restored after recreation, and the
     * fresh ones made here are then dropped unused.
     */
    private var historyFragment = TrackerLocationHistoryFragmentV2()
    private var speedFragment = TrackerSpeedHistoryFragmentV2()
    private var distanceFragment = TrackerDistanceHistoryFragment()
    private var profileFragment = TrackerProfileFragment()
    /**
     * Starts as historyFragment, the only fragment onCreate does not pass to hide().
     */
    private var currentFragment: Fragment = historyFragment

    /**
     * This is lateinit and is never assigned in this class; onDestroy disposes it, so it must be
     * set before the activity is destroyed.
     */
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * False only for the ID card and tracker lite categories; it can be read from outside but is
     * written only by onCreate.
     */
    var showExtraTabs: Boolean = true
        private set

    /** E-VTS (OBD) trackers keep a car profile on the backend; other trackers have none. */
    fun isTrackerTypeVTS() = trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category
            || trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category

    /**
     * Calls hide() on currentFragment and show() on the target, then records the target so the next
     * switch acts on it.
     */
    private fun switchFragment(fragment: Fragment) {
        // Hide and show go in one transaction, so the container never commits a state where both
        // or neither of the two fragments is visible.
        fragmentManager.beginTransaction().let {
            it.hide(currentFragment)
            it.show(fragment)
            it.commit()
        }
        currentFragment = fragment
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets the bar mark the item as selected; an unknown id returns false and
        // leaves the selection unchanged.
        return when (item.itemId) {
            R.id.tracker_speed -> {
                switchFragment(speedFragment)
                true
            }
            R.id.tracker_distance -> {
                switchFragment(distanceFragment)
                true
            }
            R.id.tracker_history -> {
                switchFragment(historyFragment)
                true
            }
            R.id.tracker_profile -> {
                switchFragment(profileFragment)
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TrackerDeviceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Builds the tracker component from this activity and the app-wide component, then injects
        // into this activity before any other setup.
        TrackerDeviceComponentImpl.builder()
            .activityModule(ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // The !! throws NullPointerException if the launching intent has no "tracker_info" Device.
        trackerInfo = intent.getParcelableExtra<Device>("tracker_info")!!
        trackerTopic = trackerInfo.TOPIC
        trackerName = trackerInfo.DEVICE_NAME
        title = trackerName //initialize title with dynamic value

        // Only these two categories drop the extra tabs; every other category, including the E-VTS
        // ones, keeps all four.
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_ID_CARD.category
            || trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_TRACKER_LITE.category) {
            showExtraTabs = false
        }

        fragmentManager = supportFragmentManager

        // After recreation the fragments come back from saved state, shown or hidden as they were;
        // they are used instead of adding a second set on top.
        val restored = fragmentManager.findFragmentByTag("1") as TrackerLocationHistoryFragmentV2?
        if (restored != null) {
            // Speed and distance are looked up as well, but they are absent when showExtraTabs was
            // false, and then the unattached fresh instances stay.
            historyFragment = restored
            (fragmentManager.findFragmentByTag("2") as TrackerSpeedHistoryFragmentV2?)?.let { speedFragment = it }
            (fragmentManager.findFragmentByTag("3") as TrackerDistanceHistoryFragment?)?.let { distanceFragment = it }
            (fragmentManager.findFragmentByTag("4") as TrackerProfileFragment?)?.let { profileFragment = it }
            // Picks the first fragment in tab order that is added and visible. For example, after
            // rotation on the distance tab, history and speed are hidden and distance is visible,
            // so distance becomes currentFragment. If none is visible, it falls back to history.
            currentFragment = listOf(historyFragment, speedFragment, distanceFragment, profileFragment)
                .firstOrNull { it.isAdded && !it.isHidden } ?: historyFragment
        }

        // Setup fragments
        if (restored == null) fragmentManager.beginTransaction().let {
            // Profile is hidden within its own add transaction, so it never appears until its tab
            // is picked.
            it.add(R.id.container, profileFragment, "4")
            it.hide(profileFragment)
            it.commit()
        }

        if (showExtraTabs && restored == null) { // here fragments are created and attached with fragment manager
            fragmentManager.beginTransaction().let {
                it.add(R.id.container, distanceFragment, "3")
                it.hide(distanceFragment)
                it.commit()
            }
            fragmentManager.beginTransaction().let {
                it.add(R.id.container, speedFragment, "2")
                it.hide(speedFragment)
                it.commit()
            }
        }

        // History is set up last and is the only one not passed to hide(), matching the initial
        // currentFragment.
        if (restored == null) fragmentManager.beginTransaction().let {
            it.add(R.id.container, historyFragment, "1")
            it.commit()
        }

        // Initial showing of tab shortcuts
        if (!showExtraTabs) {
            // The speed and distance fragments were never added for these devices, so their menu
            // items are hidden to keep them unreachable.
            binding.bottomNav.menu.findItem(R.id.tracker_speed).isVisible = false
            binding.bottomNav.menu.findItem(R.id.tracker_distance).isVisible = false
        }

        // Setup actionbar
        supportActionBar?.let {
            // The up arrow comes back as android.R.id.home, which onOptionsItemSelected handles by
            // finishing.
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Setup bottom navigation view
        binding.bottomNav.setOnItemSelectedListener(this)
    }

    override fun onDestroy() {
        // Throws UninitializedPropertyAccessException if compositeDisposable was never set.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // finish() does not skip the super call below, so the base class still receives
                // the item.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
