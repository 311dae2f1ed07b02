/*
 * Drives the profile screen of one tracker device. It takes the view model, DI component, device
 * record and disposable container from the host TrackerDeviceActivity, sets which buttons show
 * according to the device category, and wires each button to another screen, a dialog or a server
 * request. Every request uses the same Rx chain: it runs on the io scheduler, is observed on the
 * main thread, and shows the progress bar while active. Success goes to handleResponse, which
 * branches on the response type, and errors go to onRequestError, which turns them into messages
 * for handleResponse. Some flows span several requests and keep shared state between them:
 * profileData, pendingAction, pendingName and smsChangePending.
 */
package com.landalin.axiata.iotapp.trackerDevice

import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.device_list.OperatorBottomSheet
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.DeviceListRefreshEVModel
import com.landalin.axiata.iotapp.model.TrackerSettingsResponseModel
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffRequest
import com.landalin.axiata.iotapp.model.bikeonoff.BikeOnOffResponse
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpResponseModel
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionRequestModel
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionResponseModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.GetAdminNumberResponse
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelResponseModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitRequestModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitResponseModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminAddResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminCheckResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminDeleteResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminRequest
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootEVTSResponse
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootRequest
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootResponse
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.showConfirmDialog
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity
import app.binding.TrackerProfileBinding
import app.di.AppComponent
import eo.view.batterymeter.BatteryMeter
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Each request's Disposable goes into the container owned by the host activity, not into one
 * created by this fragment.
 */
class TrackerProfileFragment : Fragment() {

    /**
     * Set in onCreateView. Every use goes through !!, which throws if the binding is still null.
     */
    internal var binding: TrackerProfileBinding? = null
    /**
     * These four lateinit fields are filled from the host activity in onViewCreated. A method that
     * reads one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TrackerDeviceActivityVM
    private lateinit var appComponent: AppComponent
    private lateinit var compositeDisposable: CompositeDisposable
    internal lateinit var trackerInfo: Device
    /**
     * Overwritten in onViewCreated. It decides whether profile data is fetched from the server or
     * built locally, and whether the expenses, speed-limit and battery buttons show.
     */
    private var isTrackerTypeVTS: Boolean = true
    /**
     * Null until a ProfileDataResponseModel arrives, or until the local model is built for non-VTS
     * trackers. Many requests read VTS_SIM from it.
     */
    private var profileData: ProfileDataModel? = null
    private val listAdapter: ProfileInfoAdapter = ProfileInfoAdapter()
    /**
     * Holds "disarm" or "resume", set just before sendOtpRequest. It is handed to the OTP sheet
     * once the OTP response has code 0.
     */
    private var pendingAction: String = ""
    /**
     * The name submitted in changeCarTrackerInfo. It becomes the activity title when the change
     * succeeds.
     */
    private var pendingName: String = ""
    /**
     * Set by the switch's touch listener and cleared by changeSmsNotificationSettings.
     */
    private var smsChangePending: Boolean = false

    /**
     * Inflates the binding into the container and returns its root. All view access in the rest of
     * the fragment goes through this binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrackerProfileBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        val activity = activity as TrackerDeviceActivity
        viewModel         = activity.viewModel
        appComponent      = activity.appComponent
        trackerInfo       = activity.trackerInfo
        isTrackerTypeVTS  = activity.isTrackerTypeVTS()
        compositeDisposable = activity.compositeDisposable

        binding!!.profileDataContainer.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent,
            R.color.colorSecondary
        )
        // A pull-to-refresh calls onRefreshRequested. The spinner is stopped by onRefreshRequested
        // for non-VTS trackers, or by handleResponse.
        binding!!.profileDataContainer.setOnRefreshListener { onRefreshRequested() }

        // The visibility rules below run in order, and later blocks override earlier ones for the
        // same view. For example, a non-VTS INTELLIGENT_BIKE_TRACKER_ADVANCED has speedLimitBTN
        // hidden at the non-VTS check and shown again in its own category block.
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_ID_CARD.category) {
            binding!!.sosConfigBTN.visibility = View.VISIBLE
        } else {
            binding!!.sosConfigBTN.visibility = View.GONE
        }

        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category) {
            binding!!.llChangeAdminNumber.visibility = View.VISIBLE
        } else {
            binding!!.llChangeAdminNumber.visibility = View.GONE
        }

        binding!!.sosConfigBTN.setOnClickListener          { openSosScreen() }
        binding!!.basicConfigBTN.setOnClickListener        { openTrackerConfig() }

        binding!!.profileInfoList.layoutManager = LinearLayoutManager(context)
        binding!!.profileInfoList.adapter = listAdapter

        // Non-VTS trackers get the expenses entry instead of the speed-limit and battery-status
        // buttons.
        if (isTrackerTypeVTS) {
            binding!!.expenses.visibility = View.GONE
        } else {
            binding!!.expenses.visibility = View.VISIBLE
            binding!!.speedLimitBTN.visibility = View.GONE
            binding!!.checkBatteryStatusBTN.visibility = View.GONE
        }

        binding!!.expenses.setOnClickListener              { openExpenses() }
        binding!!.geoFenceConfigBTN.setOnClickListener     { openGeoFenceList() }
        binding!!.speedLimitBTN.setOnClickListener         { showSpeedLimitPicker() }

        // Runs after the ID-card check, so it only adds hiding for the bike and lite categories.
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category ||
            trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_TRACKER_LITE.category) {
            binding!!.sosConfigBTN.visibility = View.GONE
        }
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category ||
            trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category) {
            binding!!.basicConfigBTN.visibility = View.GONE
        }
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category) {
            binding!!.engineDisarm.visibility = View.VISIBLE
        }
        // Re-shows speedLimitBTN even when the non-VTS branch above hid it.
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
            binding!!.engineDisarm.visibility = View.VISIBLE
            binding!!.speedLimitBTN.visibility = View.VISIBLE
        }
        // The reset button is made visible for exactly the four categories that rebootTracker
        // handles: vehicle tracker here, voice E-VTS below, and bike and standard E-VTS after
        // that.
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category) {
            binding!!.engineDisarm.visibility = View.VISIBLE
            binding!!.profileInfoResetButton.visibility = View.VISIBLE
        }
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category) {
            binding!!.profileInfoAdminNoButton.visibility = View.VISIBLE
            binding!!.evtsCallLayout.visibility = View.VISIBLE
            binding!!.profileInfoResetButton.visibility = View.VISIBLE
        }
        if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category ||
            trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category) {
            binding!!.profileInfoResetButton.visibility = View.VISIBLE
        }

        // Both the E-VTS call layout and the call-center row dial the tracker's own SIM number
        // through dialPhone.
        binding!!.evtsCallLayout.setOnClickListener          { dialPhone() }
        binding!!.profileInfoResetButton.setOnClickListener  { showResetDialog() }
        binding!!.profileInfoAdminNoButton.setOnClickListener { checkAdminNumber() }
        binding!!.profileInfoButton.setOnClickListener       { showProfileInfo() }
        binding!!.engineDisarm.setOnClickListener            { onDisarmClicked() }
        binding!!.checkBatteryStatusBTN.setOnClickListener   { requestChargingLevel() }
        binding!!.notificationButton.setOnClickListener      { openNotifications() }
        binding!!.feedbackButton.setOnClickListener          { openFeedbackScreen() }
        // The switch only sends a change when the user touched it, not when the profile data sets it.
        binding!!.smsNotificationButton.setOnTouchListener { _, _ ->
            setSmsChangePending()
            // Returning false leaves the touch unconsumed, so the switch still toggles as normal
            // and fires its checked-change listener.
            false
        }
        // Fires for both user and programmatic changes. changeSmsNotificationSettings uses
        // smsChangePending to tell them apart.
        binding!!.smsNotificationButton.setOnCheckedChangeListener { _, isChecked ->
            changeSmsNotificationSettings(isChecked)
        }
        binding!!.profileInfoChangeButton.setOnClickListener { showCarInfoDialog() }
        binding!!.llCallCenter.setOnClickListener            { dialPhone() }
        binding!!.llChangeAdminNumber.setOnClickListener {
            // Before profile data arrives, profileData?.VTS_SIM is null, and toString() sends
            // the text "null" as the SIM.
            fetchAdminNumber(profileData?.VTS_SIM.toString())
        }

        // Logs the category at error level with the tag TRACKER_INFO.
        Log.e("TRACKER_INFO", trackerInfo.CATEGORY)
        if (isTrackerTypeVTS) {
            // VTS trackers load their profile from the server. The result fills profileData and
            // reveals the speed-limit, SMS and car-info controls.
            fetchProfileData()
        } else {
            // Non-VTS trackers have no profile request. A local model holds only the topic and
            // OTHER value (the tracker's SIM, as VTS_SIM), so the profile dialog, feedback screen
            // and admin number change still get an object.
            profileData = ProfileDataModel(
                0, 0, trackerInfo.TOPIC, "", "", "", "", "",
                "", "", "", "", "", trackerInfo.OTHER, "", "", "", null
            )
        }
    }

    /**
     * Non-VTS trackers have nothing to reload, so the refresh spinner is stopped at once. For VTS
     * trackers, handleResponse stops it when any result or error arrives.
     */
    fun onRefreshRequested() {
        if (isTrackerTypeVTS) fetchProfileData()
        else binding!!.profileDataContainer.setRefreshing(false)
    }

    /**
     * Opens a non-cancelable bottom sheet. When it reports the tracker MSISDN and operator, they
     * are sent with the device topic through setTrackerApn.
     */
    fun openTrackerConfig() {
        val optionDialog = OperatorBottomSheet()
        optionDialog.isCancelable = false
        optionDialog.trackerConfigListener = object : OperatorBottomSheet.TrackerConfigListener {
            override fun onConfigured(trackerMSISDN: String, operator: String) {
                setTrackerApn(trackerInfo.TOPIC, trackerMSISDN, operator)
            }
        }
        optionDialog.show(childFragmentManager, "tracker_config")
    }

    /**
     * A TrackerSettingsResponseModel result shows a success toast and, for VTS trackers, reloads
     * the profile data.
     */
    fun setTrackerApn(topic: String, trackerMSISDN: String, operator: String) {
        viewModel.setTrackerAPN(appComponent.apiService(), appComponent.sharedPreferences(), topic, trackerMSISDN, operator)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * Opens the notification list with the device record and a flag asking for notifications
     * filtered by this tracker's topic.
     */
    fun openNotifications() {
        startActivity(Intent(context, NotificationListActivity::class.java)
            .putExtra("tracker_info", trackerInfo)
            .putExtra("GET_NOTIFICATION_BY_TOPIC", true))
    }

    /**
     * Passes the tracker's SIM text and its category to the feedback screen.
     */
    private fun openFeedbackScreen() {
        startActivity(Intent(context, FeedbackCreateActivity::class.java)
            .putExtra("VtsSim", profileData?.VTS_SIM.toString())
            .putExtra("Tracker_Category", trackerInfo.CATEGORY))
    }

    fun openGeoFenceList() {
        startActivity(Intent(context, GeoFenceListActivity::class.java)
            .putExtra("tracker_info", trackerInfo))
    }

    /**
     * Reachable only for non-VTS trackers, since the expenses button is hidden for VTS.
     */
    fun openExpenses() {
        startActivity(Intent(context, ExpenseManagementActivity::class.java)
            .putExtra("tracker_info", trackerInfo))
    }

    fun openSosScreen() {
        startActivity(Intent(context, TrackerSOSActivity::class.java)
            .apply { putExtra("arg_tracker", trackerInfo) })
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
     * profileData is null, the URI text becomes "tel:null".
     */
    fun dialPhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + profileData?.VTS_SIM)
        startActivity(intent)
    }

    /**
     * The advanced bike tracker first asks the server for its admin number, and the
     * GetAdminNumberResponse branch picks the next dialog. Every other category goes straight to
     * the engine confirmation handled by EngineOperationClickListener.
     */
    fun onDisarmClicked() {
        val category = trackerInfo.CATEGORY
        if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
            fetchAdminNumber(profileData?.VTS_SIM.toString())
        } else {
            activity?.showConfirmDialog(
                getString(R.string.remote_engine_disarm),
                getString(R.string.remote_engine_disarm_alert1),
                EngineOperationClickListener(this)
            )
        }
    }

    /**
     * The result is handled in the ProfileChargingLevelResponseModel branch of handleResponse,
     * which updates the battery meter.
     */
    fun requestChargingLevel() {
        val model = ProfileChargingLevelRequestModel(trackerInfo.TOPIC)
        viewModel.getChargingLevel(appComponent.apiService(), appComponent.sharedPreferences(), model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * The dialog is non-cancelable, so it closes only through its own buttons.
     */
    fun showSpeedLimitPicker() {
        val newFragment = SpeedLimitDialog()
        newFragment.isCancelable = false
        newFragment.speedLimitListener = object : SpeedLimitDialog.SpeedLimitListener {
            override fun onSpeedLimitSet(speedLimit: String) {
                // The typed text is sent as it is and later shown as e.g. "60 km/hr".
                setSpeedLimit(ProfileSpeedLimitRequestModel(trackerInfo.TOPIC, trackerInfo.CATEGORY, speedLimit, trackerInfo.DEVICE_NAME))
            }
        }
        newFragment.show(childFragmentManager, "speedLimit")
    }

    /**
     * The entered limit is passed as data to handleResponse, because the success branch there
     * reads only a boolean message and needs the value to show.
     */
    fun setSpeedLimit(model: ProfileSpeedLimitRequestModel) {
        viewModel.setSpeedLimit(appComponent.apiService(), appComponent.sharedPreferences(), model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, model.speedLimit) }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * Prefills the dialog with the current car name and vehicle number, which become the text
     * "null" when profileData is null. On confirm, it sends them with the tracker SIM.
     */
    private fun showCarInfoDialog() {
        TrackerInfoDialog(
            profileData?.CAR_NAME.toString(),
            profileData?.VEHICLENO.toString()
        ).apply { isCancelable = false; trackerInfoChangeListener = object : TrackerInfoDialog.TrackerInfoChangeListener {
            override fun onTrackerInfoChanged(name: String, vehicle: String) {
                changeCarTrackerInfo(name, vehicle, profileData?.VTS_SIM.toString())
            }
        }}.show(childFragmentManager, "speedLimit")
    }

    /**
     * A request is sent only after a user touch. The flag is cleared before anything else, so a
     * revert of isChecked inside this chain fires this method again without sending a second
     * request. For example, the user turns the switch on and "Active" is sent. If that fails,
     * isChecked is set to false, this method runs with the flag false, and nothing is sent.
     */
    private fun changeSmsNotificationSettings(isChecked: Boolean) {
        if (smsChangePending) {
            smsChangePending = false
            val apiService = appComponent.apiService()
            // Reads the stored auth token with "" as the default. The !! throws only if the
            // preference getter itself returns null.
            val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
            val model = SMSOptionRequestModel(
                trackerInfo.TOPIC,
                if (isChecked) "Active" else "Inactive"
            )
            viewModel.smsOptionTracker(apiService, token, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
                .doFinally { binding!!.progressBar.visibility = View.GONE }
                .doOnError { binding!!.smsNotificationButton.isChecked = !isChecked }
                .doOnSuccess { if (it is String) binding!!.smsNotificationButton.isChecked = !isChecked }
                .subscribe({ handleResponse(it, "") }, ::onRequestError)
                .let { compositeDisposable.add(it) }
        }
    }

    private fun setSmsChangePending() { smsChangePending = true }

    /**
     * The name is stored before the request so the ChangeCarTrackerInfoResponse branch can use it
     * for the activity title.
     */
    private fun changeCarTrackerInfo(name: String, vehicle: String, vtsSim: String) {
        pendingName = name
        val apiService = appComponent.apiService()
        val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
        val request = ChangeCarTrackerInfoRequest(trackerInfo.TOPIC, name, vehicle, vtsSim)
        viewModel.changeCarTrackerInfo(apiService, token, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * An empty field keeps the dialog open and shows a toast. Otherwise the request is sent and
     * the dialog is dismissed without waiting, and the TrackerAdminAddResponse branch reports the
     * outcome.
     */
    private fun addAdminNumber(mobileNo: TextInputEditText, dialog: AlertDialog) {
        if (mobileNo.text.toString().isNotEmpty()) {
            val q = mobileNo.text.toString()
            val request = TrackerAdminRequest(trackerInfo.TOPIC, q)
            viewModel.adminset(appComponent.apiService(), appComponent.sharedPreferences(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
                .doFinally { binding!!.progressBar.visibility = View.GONE }
                .subscribe({ handleResponse(it, "") }, ::onRequestError)
                .let { compositeDisposable.add(it) }
            dialog.dismiss()
        } else {
            Toast.makeText(context, "Enter Admin Number", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Works like addAdminNumber but calls deleteadmin. The TrackerAdminDeleteResponse branch
     * reports the outcome.
     */
    private fun deleteAdminNumber(mobileNo: TextInputEditText, dialog: AlertDialog) {
        if (mobileNo.text.toString().isNotEmpty()) {
            val q = mobileNo.text.toString()
            val request = TrackerAdminRequest(trackerInfo.TOPIC, q)
            viewModel.deleteadmin(appComponent.apiService(), appComponent.sharedPreferences(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
                .doFinally { binding!!.progressBar.visibility = View.GONE }
                .subscribe({ handleResponse(it, "") }, ::onRequestError)
                .let { compositeDisposable.add(it) }
            dialog.dismiss()
        } else {
            Toast.makeText(context, "Enter Admin Number", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * status is "0" or "1", passed by disarmListener for the plain bike tracker. The
     * BikeOnOffResponse branch shows success or failure.
     */
    private fun callBikeEngineOperation(status: String) {
        viewModel.bikeOnOff(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            BikeOnOffRequest(trackerInfo.TOPIC, status)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * The GetAdminNumberResponse branch handles the result. For the advanced bike it leads into
     * the disarm flow; for other categories it opens the admin-number picker.
     */
    private fun fetchAdminNumber(vts_sim: String) {
        val apiService = appComponent.apiService()
        val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
        viewModel.getAdminNumber(apiService, token, GetAdminNumberRequest(vts_sim))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * The Disposable is kept in compositeDisposable even though the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun fetchProfileData() {
        viewModel.getProfileData(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            trackerInfo.TOPIC,
            trackerInfo.CATEGORY
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * Sends a TrackerRebootRequest only as a topic-carrying body. The TrackerAdminCheckResponse
     * branch opens the add/delete admin dialog.
     */
    private fun checkAdminNumber() {
        Log.d("TrackerProfileFragment", "Topic: ${trackerInfo.TOPIC}")
        val request = TrackerRebootRequest(trackerInfo.TOPIC)
        viewModel.checkadmin(appComponent.apiService(), appComponent.sharedPreferences(), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * The OTP is requested for the signed-in user's own MSISDN from preferences, not for the
     * tracker SIM. On code 0, the OTP sheet opens with pendingAction.
     */
    @SuppressLint("CheckResult")
    private fun sendOtpRequest() {
        val apiService = appComponent.apiService()
        val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
        val msisdn = appComponent.sharedPreferences().getString("pref_key_msisdn", "")!!
        viewModel.sendOtpRequest(apiService, token, GeneralOtpRequestModel(msisdn, "VTS varification"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * Turns the exception into a localized message and routes it through the String branch of
     * handleResponse, so the refresh spinner also stops. For example, a SocketTimeoutException
     * shows the request-timed-out text, and any type not listed shows the generic error.
     */
    private fun onRequestError(throwable: Throwable) {
        if (throwable is UnknownHostException) {
            handleResponse(getString(R.string.data_connection_error), "")
        } else if (throwable is SocketTimeoutException) {
            handleResponse(getString(R.string.text_request_time_out_try_again), "")
        } else {
            handleResponse(getString(R.string.error_occured_please_try_later), "")
        }
    }

    /**
     * Central result handler for every request in this fragment. It stops the refresh spinner
     * first, then branches on the runtime type. data is read only by the speed-limit branch. An
     * unlisted type does nothing beyond stopping the spinner.
     */
    fun handleResponse(response: Any, data: String) {
        logDebug("handleResponse() response: $response", "TrackerProfileFragment")
        try {
            binding!!.profileDataContainer.setRefreshing(false)
            when (response) {
                is ProfileSpeedLimitResponseModel -> {
                    if (response.message) {
                        binding!!.speedLimitTV.text = "$data km/hr"
                        showLongToast(getString(R.string.speed_limit_set_successful))
                    }
                }
                is ProfileDataResponseModel -> {
                    // Takes the first profile only. An empty list throws here, and the catch below
                    // shows the generic error.
                    profileData = response.message[0]
                    // These checks only ever show views; none hides them again when a later
                    // profile has blank fields.
                    if ((profileData?.SPEED_LIMIT?.length ?: 0) > 0) {
                        binding!!.speedLimitTV.text = "${profileData?.SPEED_LIMIT} km/hr"
                        binding!!.speedLimitBTN.visibility = View.VISIBLE
                    }
                    if ((profileData?.SMS_OPTION?.length ?: 0) > 0) {
                        binding!!.smsNotificationButtonCont.visibility = View.VISIBLE
                        // Setting isChecked here fires the checked-change listener, but
                        // smsChangePending is false, so no request is sent.
                        binding!!.smsNotificationButton.isChecked =
                            profileData?.SMS_OPTION == "Active"
                    }
                    if (!profileData?.CAR_NAME.isNullOrEmpty())
                        binding!!.profileInfoChangeButton.visibility = View.VISIBLE
                }
                is TrackerSettingsResponseModel -> {
                    Toast.makeText(activity, getString(R.string.tracker_configuration_successful), Toast.LENGTH_SHORT).show()
                    if (isTrackerTypeVTS) fetchProfileData()
                }
                is ProfileChargingLevelResponseModel -> {
                    if (response.code == 0) {
                        val chargingLevel: String? = response.battery_percentage
                        if (chargingLevel != null) {
                            if (chargingLevel.toDoubleOrNull() != null) {
                                updateBatteryMeter(chargingLevel.toDouble())
                                showLongToast(
                                    getString(R.string.charging_level_with_value,
                                        chargingLevel.toDouble().toString())
                                )
                            } else {
                                showLongToast(getString(R.string.charging_level_not_found))
                            }
                        }
                    } else {
                        showLongToast(getString(R.string.charging_level_not_found))
                    }
                }
                is GeneralOtpResponseModel -> {
                    // The OTP sheet receives pendingAction ("disarm" or "resume") and is shown on
                    // the parent fragment manager.
                    if (response.code == 0) {
                        OtpVerificationBottomSheetDialog(pendingAction).apply {
                            isCancelable = false
                        }.show(parentFragmentManager, "")
                    } else {
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is SMSOptionResponseModel -> {
                    // On success the profile is reloaded so the switch matches the server. On
                    // failure the switch is reset to the last loaded SMS_OPTION.
                    if (response.code.toInt() == 0) {
                        if (response.message.isNullOrEmpty()) showLongToast("SMS Alert changed successfully")
                        else showLongToast(response.message)
                        fetchProfileData()
                    } else {
                        binding!!.smsNotificationButton.isChecked = profileData?.SMS_OPTION == "Active"
                        if (response.message.isNullOrEmpty()) showLongToast(getString(R.string.error_occured_please_try_later))
                        else showLongToast(response.message)
                    }
                }
                is ChangeCarTrackerInfoResponse -> {
                    // On success it reloads the profile, retitles the host activity with
                    // pendingName, and posts a DeviceListRefreshEVModel on the default EventBus
                    // for any subscriber.
                    if (response.code == 0) {
                        if (response.message.isNullOrEmpty()) showLongToast("Name changed successfully")
                        else showLongToast(response.message)
                        fetchProfileData()
                        (activity as TrackerDeviceActivity).setTitle(pendingName)
                        EventBus.getDefault().post(
                            DeviceListRefreshEVModel("TrackerDeviceActivity")
                        )
                    } else {
                        if (response.message.isNullOrEmpty()) showLongToast(getString(R.string.error_occured_please_try_later))
                        else showLongToast(response.message)
                    }
                }
                is ChangeAdminNumberResponse -> {
                    // For the advanced bike, this response ends the step that set the fixed admin
                    // number, so success moves on to the engine confirmation and failure shows
                    // nothing. Other categories get a result toast.
                    if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
                        if (response.code == 0) {
                            activity?.showConfirmDialog(
                                getString(R.string.remote_engine_disarm),
                                getString(R.string.remote_engine_disarm_alert1),
                                EngineOperationClickListener(this)
                            )
                        }
                    } else {
                        if (response.code == 0) {
                            if (response.message.isNullOrEmpty()) showLongToast("Admin Number updated Successfully")
                            else showLongToast(response.message)
                        } else {
                            if (response.message.isNullOrEmpty()) showLongToast(getString(R.string.error_occured_please_try_later))
                            else showLongToast(response.message)
                        }
                    }
                }
                is GetAdminNumberResponse -> {
                    if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
                        // The advanced bike goes straight to the engine confirmation only when the
                        // admin number equals the fixed string. Otherwise a warning is shown, and
                        // accepting it leads through showDisarmAlert and setDefaultAdminNumberVts
                        // to changeAdminNumber. The response code is not checked on this path.
                        if (response.adminNumber == "Robi_IoT") {
                            activity?.showConfirmDialog(
                                getString(R.string.remote_engine_disarm),
                                getString(R.string.remote_engine_disarm_alert1),
                                EngineOperationClickListener(this)
                            )
                        } else {
                            activity?.showConfirmDialog(
                                getString(R.string.remote_engine_disarm),
                                getString(R.string.remote_engine_disarm_advance_bike_tracker),
                                disarmAlertListener
                            )
                        }
                    } else {
                        // On success, the picker opens with the current number (blank if none) and
                        // the profile is reloaded. On failure, a non-empty number still opens a
                        // blank picker; otherwise the generic error is shown.
                        if (response.code == 0) {
                            if (response.adminNumber.isNullOrEmpty()) showAdminNumberPicker("")
                            else showAdminNumberPicker(response.adminNumber)
                            fetchProfileData()
                        } else {
                            if (!response.adminNumber.isNullOrEmpty()) showAdminNumberPicker("")
                            else showLongToast(getString(R.string.error_occured_please_try_later))
                        }
                    }
                }
                is TrackerRebootResponse -> {
                    if (response.code == 0) showLongToast(getString(R.string.reset_successful))
                    else showLongToast(getString(R.string.error_occured_please_try_later))
                }
                is TrackerRebootEVTSResponse -> {
                    if (response.code == 0) showLongToast(getString(R.string.reset_successful))
                    else showLongToast(getString(R.string.error_occured_please_try_later))
                }
                is TrackerAdminAddResponse -> {
                    if (response.code == 0) showLongToast(getString(R.string.admin_no_add_succcess))
                    else showLongToast(getString(R.string.error_occured_please_try_later))
                }
                is TrackerAdminCheckResponse -> {
                    // A failed check still opens the dialog, just with an empty field and no
                    // delete button.
                    if (response.code == 0) showAdminNumberDialog(response.admin_number)
                    else showAdminNumberDialog("")
                }
                is TrackerAdminDeleteResponse -> {
                    if (response.code == 0) showLongToast(getString(R.string.admin_no_delete_succcess))
                    else showLongToast(getString(R.string.error_occured_please_try_later))
                }
                is BikeOnOffResponse -> {
                    if (response.code == 0) showLongToast(getString(R.string.remote_engine_disarm_success))
                    else showLongToast(getString(R.string.remote_engine_disarm_failed))
                }
                is String -> showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    // ── Battery meter ─────────────────────────────────────────────────────────

    @Throws(IOException::class)
    private fun updateBatteryMeter(chargeLevel: Double) {
        // Negative levels are ignored. The meter takes the truncated integer while the label keeps
        // the full value: 87.9 shows as 87 on the meter and "87.9%" as text. The critical mark is
        // at 15.
        if (chargeLevel >= 0.0) {
            val theme  = BatteryMeter.Theme.SHARP
            val power  = chargeLevel.toInt()
            with(binding!!.chargeLevelView) {
                setTheme(theme)
                setChargeLevel(power)
                setCriticalChargeLevel(15)
                invalidate()
            }
            binding!!.batteryLevelTV.apply {
                text = "$chargeLevel%"
                visibility = View.VISIBLE
            }
        }
    }

    // ── Dialogs ───────────────────────────────────────────────────────────────

    private fun showAdminNumberDialog(number: String) {
        // Inflated without a parent because the AlertDialog supplies the window.
        val builder  = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_tracker_admin_number_dialog, null)
        builder.setView(dialogView)

        val alertDialog = builder.create()
        val adminMobileNoET = dialogView.findViewById<TextInputEditText>(R.id.adminMobileNoET)
        val addBtn    = dialogView.findViewById<TextView>(R.id.addBtn)
        val deleteBtn = dialogView.findViewById<TextView>(R.id.deleteBtn)
        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancelBtn)

        addBtn.setOnClickListener    { addAdminNumber(adminMobileNoET, alertDialog) }
        deleteBtn.setOnClickListener { deleteAdminNumber(adminMobileNoET, alertDialog) }
        cancelBtn.setOnClickListener { alertDialog.dismiss() }

        // The delete button is made visible only when the check returned a number, which is also
        // placed in the field.
        if (number.isNotEmpty()) {
            adminMobileNoET.setText(number)
            deleteBtn.visibility = View.VISIBLE
        }
        alertDialog.show()
    }

    /**
     * The result is handled by the ChangeAdminNumberResponse branch, whose behavior depends on the
     * category.
     */
    private fun changeAdminNumber(vtsSim: String, adminNumber: String) {
        val apiService = appComponent.apiService()
        val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
        viewModel.changeAdminNumber(apiService, token, ChangeAdminNumberRequest(vtsSim, adminNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
            .doFinally { binding!!.progressBar.visibility = View.GONE }
            .subscribe({ handleResponse(it, "") }, ::onRequestError)
            .let { compositeDisposable.add(it) }
    }

    // ── Reboot ────────────────────────────────────────────────────────────────

    private fun showResetDialog() {
        Log.d("TrackerProfileFragment", "Topic: ${trackerInfo.TOPIC}")
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.reset_button)
        builder.setMessage(R.string.reset_button_message)
        builder.setPositiveButton("OK") { _, _ -> rebootTracker() }
        builder.setNeutralButton("Cancel") { _, _ -> }
        builder.create().show()
    }

    /**
     * The vehicle tracker uses rebootvts, which answers with TrackerRebootResponse. Voice and
     * standard E-VTS and the bike tracker use rebootevts, which answers with
     * TrackerRebootEVTSResponse. Any other category falls through the when and sends nothing.
     */
    fun rebootTracker() {
        when {
            trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> {
                val request = TrackerRebootRequest(trackerInfo.TOPIC)
                viewModel.rebootvts(appComponent.apiService(), appComponent.sharedPreferences(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
                    .doFinally { binding!!.progressBar.visibility = View.GONE }
                    .subscribe({ handleResponse(it, "") }, ::onRequestError)
                    .let { compositeDisposable.add(it) }
            }
            (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category ||
                    trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category ||
                    trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category) -> {
                val request = TrackerRebootRequest(trackerInfo.TOPIC)
                viewModel.rebootevts(appComponent.apiService(), appComponent.sharedPreferences(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding!!.progressBar.visibility = View.VISIBLE }
                    .doFinally { binding!!.progressBar.visibility = View.GONE }
                    .subscribe({ handleResponse(it, "") }, ::onRequestError)
                    .let { compositeDisposable.add(it) }
            }
        }
    }

    // ── Disarm helpers ────────────────────────────────────────────────────────

    companion object {
        /** The engine choice list's pick (TrackerProfileChoiceListener) goes to disarmListener. */
        @JvmStatic
        fun onDisarmChoice(fragment: TrackerProfileFragment, which: Int) = fragment.disarmListener.onClick(null, which)
    }

    // Option 0 disarms the engine, option 1 resumes it.
    private val disarmListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            // Option 0 (disarm): the plain bike tracker sends "0" directly. Other categories
            // record the action and need OTP verification first.
            0 -> {
                if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category) {
                    callBikeEngineOperation("0")
                } else {
                    pendingAction = "disarm"
                    sendOtpRequest()
                }
            }
            // Option 1 (resume): the plain bike tracker sends "1" directly. Other categories
            // record "resume" and request an OTP.
            1 -> {
                if (trackerInfo.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category) {
                    callBikeEngineOperation("1")
                } else {
                    pendingAction = "resume"
                    sendOtpRequest()
                }
            }
        }
    }

    /**
     * Ignores which button was pressed and shows the second disarm warning.
     */
    private val disarmAlertListener = DialogInterface.OnClickListener { _, _ -> showDisarmAlert() }

    /**
     * Accepting this second warning sets the fixed admin number through advanceBikeDisarmListener.
     */
    private fun showDisarmAlert() {
        activity?.showConfirmDialog(
            getString(R.string.remote_engine_disarm),
            getString(R.string.remote_engine_disarm_alert2),
            advanceBikeDisarmListener
        )
    }

    private val advanceBikeDisarmListener = DialogInterface.OnClickListener { _, _ -> setDefaultAdminNumberVts() }

    /**
     * Sends the fixed admin-number string for the tracker SIM. The ChangeAdminNumberResponse
     * branch then shows the engine confirmation for the advanced bike.
     */
    private fun setDefaultAdminNumberVts() {
        changeAdminNumber(
            profileData?.VTS_SIM.toString(),
            "Robi_IoT"
        )
    }

    // ── Profile and admin-number dialogs ──────────────────────────────────────

    private fun showProfileInfo() {
        // Passes the profile and the VTS flag to the dialog as Parcelable arguments. A null
        // profile shows a not-found toast instead.
        profileData?.let { profileDataModel ->
            val fragment = ProfileDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("profileDataModel", profileDataModel)
                    putBoolean("isTrackerTypeVTS", isTrackerTypeVTS)
                }
            }
            fragment.show(parentFragmentManager, "")
        } ?: run {
            showLongToast(getString(R.string.profile_data_not_found))
        }
    }

    /**
     * The picker is non-cancelable. A confirmed number is sent with the tracker SIM through
     * changeAdminNumber.
     */
    private fun showAdminNumberPicker(currentAdminNumber: String) {
        AdminNumberDialogFragment(currentAdminNumber).apply {
            isCancelable = false
            adminNumberChangeListener = object : AdminNumberDialogFragment.AdminNumberChangeListener {
                override fun onAdminNumberChanged(adminNumber: String) {
                    changeAdminNumber(profileData?.VTS_SIM.toString(), adminNumber)
                }
            }
        }.show(childFragmentManager, "speedLimit")
    }
}
