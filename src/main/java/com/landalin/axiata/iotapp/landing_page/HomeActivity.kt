package com.landalin.axiata.iotapp.landing_page

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.EventBus

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.WifiDeniedOrPlayStoreClickListener
import com.landalin.axiata.iotapp.ble.ClickDispatchListener
import com.landalin.axiata.iotapp.landing_page.bill.BillFragment
import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerFragment
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.model.appversion.AppVersion
import com.landalin.axiata.iotapp.model.appversion.CommonResponseModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import com.landalin.axiata.iotapp.model.notification_model.NotificationReceivedModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUnreadResponseModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel

import app.binding.CustomHeadBinding
import app.binding.HomeBinding
import app.di.AppComponent
import di.home.HomeComponentImpl
import di.home.HomeModule
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Hosts five tabs in a ViewPager2. Tab icons, labels and fragments are matched by position, so all
 * three lists must stay in the same order and length.
 */
class HomeActivity : AppCompatActivity() {

    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var viewModel: HomeActivityVM
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var binding: HomeBinding

    private var pagerAdapter: TabPagerAdapter? = null

    private var notificationCountView: TextView? = null

    private var backPressedOnce = false

    /**
     * Bound to the main looper, so the reset runnable runs on the UI thread that also reads
     * backPressedOnce.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Ends the window in which a second back press closes the activity.
    private val resetBackPressRunnable = Runnable {
        backPressedOnce = false
    }

    /**
     * Indexed by tab position in the TabLayoutMediator below, so it must follow the order in which
     * fragments are added to the pager adapter.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_home_black_24dp,
        R.drawable.ic_location_marker,
        R.drawable.ic_payment,
        R.drawable.ic_dashboard_black_24dp,
        R.drawable.ic_exclamatory_sign
    )

    private val tabTitles = arrayOf("Home", "Keep in Touch", "Bill", "More", "Disclaimer")
    private val tabLabels = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: viewModel, appComponent and compositeDisposable are lateinit,
        // and any use before this throws UninitializedPropertyAccessException.
        HomeComponentImpl.builder()
            .module(HomeModule(this))
            .setAppComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Glide.with(this).asDrawable().load(R.drawable.background_3_jpg)
            .into(binding.bannerImage)

        setSupportActionBar(binding.toolbar)
        title = ""

        // Must be filled before attach() below, because the tab configuration reads
        // tabLabels[position] for every tab.
        tabLabels.addAll(tabTitles)

        // The adapter keeps the instances built here, and createFragment returns the same object
        // for a given position.
        pagerAdapter = TabPagerAdapter(supportFragmentManager, lifecycle)
        pagerAdapter!!.addFragment(HomeFragment().apply {
            arguments = Bundle().apply { putInt("section_number", 0) }
        }, tabTitles[0])
        pagerAdapter!!.addFragment(
            ZenviRenFragment().apply {
                arguments = Bundle().apply { putString("profile_name", tabTitles[1]) }
            }, tabTitles[1]
        )
        pagerAdapter!!.addFragment(
            BillFragment().apply {
                arguments = Bundle().apply { putString("profile_name", tabTitles[2]) }
            }, tabTitles[2]
        )
        pagerAdapter!!.addFragment(
            MoreFragment().apply {
                arguments = Bundle().apply { putString("profile_name", tabTitles[3]) }
            }, tabTitles[3]
        )
        pagerAdapter!!.addFragment(
            DisclaimerFragment().apply {
                arguments = Bundle().apply { putString("profile_name", tabTitles[4]) }
            }, tabTitles[4]
        )
        binding.viewPager.adapter = pagerAdapter
        binding.tabs.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                this@HomeActivity, R.color.colorPrimary
            )
        )
        // The adapter has to be set before attach(), which throws IllegalStateException when the
        // ViewPager2 has no adapter. The tab count comes from the adapter, so it must not exceed
        // tabIcons or tabLabels.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            val tabBinding = CustomHeadBinding.inflate(LayoutInflater.from(this))
            val icon: ImageView = tabBinding.navIcon
            val txt: TextView = tabBinding.navLabel
            txt.text = tabLabels[position]
            icon.setImageResource(tabIcons[position])
            tab.customView = tabBinding.root
        }.attach()

        viewModel.checkAndSendFcmToken(
            appComponent.backEndApiService(),
            appComponent.sharedPreferences()
        )
        EventBus.getDefault().register(this@HomeActivity)

        // Success and failure both go to handleResponse. A failure passes its message, or an empty
        // string when the message is null.
        fun checkAppVersion() {
            logInfo("checkAppVersion","HomeActivity")
            compositeDisposable.add(
                viewModel.getLatestAppVersion(
                    appComponent.backEndApiService()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data -> handleResponse(data) },
                        { throwable -> handleResponse(throwable.message.orEmpty()) })
            )
        }

        checkAppVersion()

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        EventBus.getDefault().unregister(this@HomeActivity)
        super.onDestroy()
    }


    @Subscribe
    fun onDeviceUpdateRequest(model: DeviceUpdateRequestModel) {
        logInfo("onDeviceUpdateRequest","Surveillance")
        compositeDisposable.add(
            viewModel.updateDevicesStatus(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                model
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({

                }, { throwable ->
                    logError("onDeviceUpdateRequest error: ${throwable.message}", "HomeActivity")
                })
        )
    }

    /**
     * This can run again whenever the menu is invalidated, so the badge reference is taken again
     * each time. Until it first runs, notificationCountView is null and showNotificationCount
     * leaves the badge untouched.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val actionView = it.findItem(R.id.notification).actionView
            // The notification item's action view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val notificationContainer = actionView as ConstraintLayout
            notificationCountView = notificationContainer.findViewById(R.id.notificationCount)
            notificationContainer.setOnClickListener(ClickDispatchListener(this, 1))
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        Log.e("HomeActivity", "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("HomeActivity", "onResume: ")
        // Refreshes the unread count each time the activity returns to the foreground.
        getUnreadNotificationCount()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    // Handles every API result and error message by its type.
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", "HomeActivity")
        try {
            // Dispatches on runtime type, and types not listed are ignored. Notification responses
            // treat code 0 as success, while the version check expects 200.
            if (response is NotificationUnreadResponseModel) {
                if (response.code == 0) {
                    response.notification?.let {
                        // Non-numeric counts are ignored and leave the badge as it was.
                        if (it.toDoubleOrNull() != null) {
                            showNotificationCount(it.toDouble().toInt())
                        }
                    }
                }
            } else if (response is AddNotificationResponse) {
                if (response.code == 0) {
                    showShortToast(response.message)
                }
            } else if (response is CommonResponseModel) {
                try {
                    response.code?.let { code ->
                        if (code == 200) {
                            // This build's version code. The update dialog appears only when the
                            // server reports a higher number.
                            val appVersionCodeStore = 73
                            Log.v("HomeActivity", appVersionCodeStore.toString())
                            logInfo("Version Code $appVersionCodeStore", "HomeActivity")

                            Log.v("HomeActivity", response.data.toString())

                            // Data is turned back into text and parsed as a JSON list. Malformed
                            // data throws, and the outer catch absorbs it.
                            val appVersions: List<AppVersion> = Gson().fromJson(response.data.toString(),
                                object : TypeToken<List<AppVersion>>() {}.type
                            )

                            // Stays 0 when no entry matches, so no dialog is shown. When several
                            // entries match, the last one wins.
                            var latestVersionCode = 0

                            for (appVersion in appVersions) {
                                if (appVersion.os.equals("android", ignoreCase = true)) {
                                    latestVersionCode = appVersion.versionCode!!
                                }
                            }
                            Log.v("HomeActivity", "Server version code: $latestVersionCode")
                            if (appVersionCodeStore < latestVersionCode) {
                                val builder = AlertDialog.Builder(this)
                                builder.setTitle("New Version")
                                builder.setMessage("A new Version of this app is available at Google Play Store. Please update your app to continue.")
                                builder.setPositiveButton(
                                    getString(R.string.update_now),
                                    WifiDeniedOrPlayStoreClickListener(this, 1)
                                )
                                val dialog = builder.create()
                                // Not cancelable, so back presses and outside touches cannot
                                // dismiss it. Only the update button acts.
                                dialog.setCancelable(false)
                                dialog.show()
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            } else if (response is String && response == "No notification") {
                showNotificationCount(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The badge hides at 0, shows 1 to 9 as digits, and shows "9+" for anything else. For example,
     * 12 shows "9+".
     */
    private fun showNotificationCount(count: Int) {

        logError("showing Count $count", "HomeActivity")

        notificationCountView?.apply {
            if (count == 0) {
                visibility = View.GONE
            } else if (count in 1..9) {
                visibility = View.VISIBLE
                text = count.toString()
            } else {
                visibility = View.VISIBLE
                text = "9+"
            }
        }

        fun showNotificationTipDialog(count: Int) {
            // Caps the text shown: 40 shows "40" and 41 shows "40+".
            var msg = if (count > 40) "40+" else count.toString()

            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_unread_notification_alert)
            val content = dialog.findViewById<View>(R.id.content) as TextView
            content.text = String.format(getString(R.string.notification_pending_for_attention), msg)

            val checkNow = dialog.findViewById<View>(R.id.checkNow) as TextView
            val close = dialog.findViewById<View>(R.id.close) as TextView
            val checkBox = dialog.findViewById<View>(R.id.dontAskAgain) as CheckBox

            checkNow.setOnClickListener(NotificationTipClickListener(this, checkBox, dialog))
            close.setOnClickListener(DialogClickListener(checkBox, this, dialog, 0))
            dialog.show()

            // Stores today's date as ddMMyyyy with Locale.US, so it compares equal to the string
            // built the same way below.
            val dateFormat = SimpleDateFormat("ddMMyyyy", Locale.US)
            appComponent.sharedPreferences()
                .edit()
                .putString("notification_shown_day", dateFormat.format(Date()))
                .apply()
        }

        // Shows the tip at most once per calendar day, never for a zero count, and never after
        // "notification_tip_dont_show" is set.
        if (count > 0) {
            val dateFormatter = SimpleDateFormat("ddMMyyyy", Locale.US)
            val sharedPrefs = appComponent.sharedPreferences()
            val shownDay = sharedPrefs.getString("notification_shown_day", "")
            val today = dateFormatter.format(Date())
            if (shownDay != today) {
                val notificationTipRemind = sharedPrefs.getBoolean("notification_tip_dont_show", false)
                if (!notificationTipRemind) {
                    showNotificationTipDialog(count)
                }
            }
        }
    }



    fun getUnreadNotificationCount() {
        compositeDisposable.add(
            viewModel.getUnreadNotificationCount(
                appComponent.apiService(),
                appComponent.sharedPreferences()
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribe({ data -> handleResponse(data) },
                    { throwable -> handleResponse(throwable.message.orEmpty()) })
        )
    }

    /**
     * Any incoming notification triggers a fresh fetch of the unread count.
     */
    @Subscribe
    fun onNotificationReceived(model: NotificationReceivedModel) {
        getUnreadNotificationCount()
    }

    /**
     * A second press within 3000 ms closes the activity. Removing the pending reset avoids leaving
     * a callback queued on the handler after finish().
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            handler.removeCallbacks(resetBackPressRunnable)
            finish()
        } else {
            backPressedOnce = true
            Toast.makeText(this, "Press Back one more time to exit", Toast.LENGTH_SHORT).show()
            handler.postDelayed(resetBackPressRunnable, 3000)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    inner class TabPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Equals the number of fragments added, and the tab configuration expects the same count
         * in tabIcons and tabLabels.
         */
        override fun getItemCount(): Int = mFragmentList.size

        override fun createFragment(position: Int): Fragment {
            return mFragmentList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }
    }
}
