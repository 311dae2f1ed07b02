/*
 * Shows a list of notifications fetched through the injected view model and lets the user mark one
 * or all of them as read. onCreate picks the filter from the launching intent: a tracker's topic,
 * its category, or "all". It then injects dependencies, wires up the swipe-to-refresh and the
 * list, registers on the EventBus and starts the first fetch. Each request runs on the IO
 * scheduler, reports back on the main thread, toggles the refresh spinner and is held in
 * compositeDisposable until onDestroy clears it. Both results and error messages end up in
 * handleResponse, which either replaces the shown rows or shows the empty view.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.showConfirmDialog
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.notification_model.NotificationListRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationListResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationReceivedModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.notifications.notification_details.NotificationDetailsDialogActivity
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import databinding.ActivityNotificationListBinding
import app.di.AppComponent
import inject.DaggerNotificationListComponent
import inject.NotificationListPresenterModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NotificationListActivity : AppCompatActivity() {
    /**
     * None of these three are assigned in this class, so the inject call in onCreate must set them
     * before any request is made; reading an unset lateinit var throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
    lateinit var viewModel: NotificationListViewModel
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var binding: ActivityNotificationListBinding
    /**
     * These two are set once in onCreate and sent with every list and update request, as the pair
     * ("topic", TOPIC), ("category", CATEGORY) or ("all", "all").
     */
    private lateinit var notifCategoryValue: String
    private lateinit var notifCategoryName: String
    /**
     * This is assigned only in onPrepareOptionsMenu.
     */
    private lateinit var notificationSetSCView: SwitchCompat
    /**
     * The adapter reports a clicked row position, and onNotificationClick uses it as an index into
     * notificationList, so both must hold the same rows in the same order.
     */
    private val adapter = NotificationListAdapter { position -> onNotificationClick(position) }
    /**
     * The list is replaced only by a non-empty fetch result, so an empty or failed fetch leaves
     * the rows already on screen in place.
     */
    private var notificationList = ArrayList<NotificationResponseModel>()

    // Marks every notification as read once the user confirms
    private val markAllListener = DialogInterface.OnClickListener { _, _ ->
        if (notificationList.isNotEmpty()) updateNotificationStatus("all", true)
    }

    private fun fetchNotificationList() {
        val requestModel = NotificationListRequestModel(notifCategoryName, notifCategoryValue)
        viewModel.getNotificationList(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            requestModel
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.swipeRefreshLayout.isRefreshing = true }
            .doAfterTerminate { binding.swipeRefreshLayout.isRefreshing = false }
            .subscribe(
                { handleResponse(it) },
                {
                    // Each failure becomes a String message, so handleResponse shows it as a
                    // toast: no resolvable host gives the connection message, a timeout gives the
                    // retry message, and anything else gives the generic one.
                    when (it) {
                        is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                        is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                        else -> handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                }
            ).let { compositeDisposable.add(it) }
    }

    private fun handleResponse(response: Any?) {
        logError("handleResponse() response: $response", "NotificationListActivity")
        try {
            // A null notification field does nothing at all. An empty list keeps the old rows, and
            // shows the empty view only if nothing was loaded before.
            if (response is NotificationListResponseModel) response.notification?.let {
                if (it.isNotEmpty()) displayNotifications(it)
                else {
                    if (notificationList.isEmpty()) showEmptyView()
                }
            }
            else if (response is String) {
                showLongToast(response)
                if (notificationList.isEmpty()) showEmptyView()
            }
        } catch (e: Exception) {
            // This catch covers errors thrown while showing the result, not network errors, which
            // arrive through the subscribe error callbacks.
            e.printStackTrace()
            val s = getString(R.string.error_occured_please_try_later)
            showLongToast(s)
            if (notificationList.isEmpty()) showEmptyView()
        }
    }

    private fun displayNotifications(notifications: List<NotificationResponseModel>) {
        binding.notificationListView.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        // notificationList is a fresh copy, and that same instance is handed to the adapter, so
        // the in-place edit in onNotificationClick changes what the adapter holds.
        notificationList = ArrayList(notifications)
        adapter.setNotificationList(notificationList)
    }

    private fun showEmptyView() {
        binding.notificationListView.visibility = View.GONE
        binding.noDataView.visibility = View.VISIBLE
    }

    /**
     * Only mark-all reloads the list on success. A single update has already been applied locally
     * by onNotificationClick, so reloading it is not needed.
     */
    private fun updateNotificationStatus(notificationnId: String, isMarkAll: Boolean = false) {
        val requestModel =
            NotificationUpdateRequestModel(notificationnId, notifCategoryName, notifCategoryValue)
        viewModel.postNotificationStatus(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            requestModel
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.swipeRefreshLayout.isRefreshing = true }
            .doAfterTerminate { binding.swipeRefreshLayout.isRefreshing = false }
            .subscribe(
                {
                    if (isMarkAll) fetchNotificationList()
                },
                {
                    // A failed update reuses the fetch error messages; the local isRead change
                    // made before the call is not rolled back.
                    when (it) {
                        is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                        is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                        else -> handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                }
            ).let { compositeDisposable.add(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If tracker_info is present but can't be read back as a Device, the !! below throws and
        // the activity fails to start.
        if (intent.hasExtra("tracker_info")) {
            val trackerInfo = intent.getParcelableExtra<Device>("tracker_info")
            if (intent.hasExtra("GET_NOTIFICATION_BY_TOPIC")) {
                notifCategoryValue = trackerInfo!!.TOPIC
                notifCategoryName = "topic"
            } else {
                notifCategoryValue = trackerInfo!!.CATEGORY
                notifCategoryName = "category"
            }
        } else {
            // Without a tracker, both the filter name and value are "all".
            notifCategoryValue = "all"
            notifCategoryName = "all"
        }

        // Injection must run before the first appComponent or viewModel use, which happens in
        // fetchNotificationList at the end of this method.
        DaggerNotificationListComponent.builder()
            .appComponent(IotApp.getInstance().getComponent())
            .notificationListPresenterModule(
                NotificationListPresenterModule(
                    this
                )
            ).build()
            .inject(this)

        binding = ActivityNotificationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.notification_list)
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorSecondary
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchNotificationList()
        }
        binding.notificationListView.layoutManager = LinearLayoutManager(this)
        binding.notificationListView.adapter = adapter
        binding.fabNotSettings.setOnClickListener {
            startActivity(Intent(this, NotificationSettingsActivity::class.java))
        }
        // Registering before the first fetch lets pushes that arrive while the screen is open
        // trigger a reload; onDestroy unregisters to match.
        EventBus.getDefault().register(this)
        fetchNotificationList()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            // This throws ClassCastException if the menu item's action view is not a
            // ConstraintLayout. Because the method runs each time the menu is prepared, the
            // listener is set again each time.
            val notificationSetView = menu.findItem(R.id.notificationSet).actionView as ConstraintLayout
            notificationSetSCView =
                notificationSetView.findViewById<SwitchCompat>(R.id.notificationSetSC)
            notificationSetSCView.setOnCheckedChangeListener(NotificationSwitchListener(this))
            // The label and the checked state both read pref_key_is_notif_on, which defaults to
            // true, so a missing key shows "ON" and checked.
            notificationSetSCView.text =
                if (appComponent.sharedPreferences().getBoolean(
                        "pref_key_is_notif_on",
                        true
                    )
                ) "ON" else "OFF"
            notificationSetSCView.isChecked =
                appComponent.sharedPreferences().getBoolean(
                    "pref_key_is_notif_on",
                    true
                )
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Disposing the pending requests stops their callbacks from touching the binding after the
        // activity is gone.
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onNotificationReceived(model: NotificationReceivedModel) {
        // Clears the app's status bar notifications, because the reload below shows them in the
        // list anyway.
        NotificationManagerCompat.from(this).cancelAll()
        fetchNotificationList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finish() the code falls through to the super call instead of returning true.
            android.R.id.home -> finish()
            R.id.markAllAsRead -> {
                showConfirmDialog(
                    getString(R.string.mark_all_as_string),
                    getString(R.string.do_you_really_want_to_mark_all),
                    markAllListener
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        NotificationManagerCompat.from(this).cancelAll()
    }

    /**
     * For example, clicking an unread row at position 2 opens its details, sends its id once, sets
     * isRead to 1 and redraws the list. Clicking it again sends nothing because isRead is no
     * longer 0.
     */
    private fun onNotificationClick(position: Int) {
        val notification = notificationList[position]
        startActivity(
            Intent(this, NotificationDetailsDialogActivity::class.java)
                .putExtra("notification_object", notification)
        )
        if (notification.isRead == 0) {
            updateNotificationStatus(notification.id.toString())
        }
        notification.isRead = 1
        notificationList[position] = notification
        displayNotifications(notificationList)
    }
}
