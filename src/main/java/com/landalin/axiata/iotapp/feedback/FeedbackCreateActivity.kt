/*
 * Complaint form whose requests all run through Rx, on io threads with results on the main thread.
 * Every success and every error, mapped to a message, arrives at handleResponse, which acts on the
 * runtime type. The activity is injected first in onCreate, which supplies appComponent, viewModel
 * and compositeDisposable. It then loads the parent categories and the device list. Choosing a
 * parent category cancels any child request still in flight and loads that parent's children.
 * Every spinner puts a prompt at row 0, so a selected position p maps to list index p - 1. submit
 * reads the spinner positions against the category lists most recently received.
 */
package com.landalin.axiata.iotapp.feedback

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.binding.FeedbackCreateActivityBinding
import app.di.AppComponent
import app.feedback.di.FeedbackCreateComponent
import app.feedback.di.FeedbackModule
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackRequestModel
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackResponseModel
import com.landalin.axiata.iotapp.model.feedback.child_category.GetChildCategoryResponseModel
import com.landalin.axiata.iotapp.model.feedback.parent_category.GetParentCategoryResponse
import com.landalin.axiata.iotapp.model.notificationSettingsModel.DeviceDetails
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import com.landalin.axiata.iotapp.showLongToast
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Complaint form: type, parent and child category, the device it is about, and the text. Opened
 * from the More tab, or from a tracker's profile with "VtsSim" (the tracker's SIM), which is then
 * the number the complaint is filed for.
 *
 * Every response reaches handleResponse, which tells them apart by type.
 */
class FeedbackCreateActivity : AppCompatActivity() {

    /**
     * Set by FeedbackCreateComponent.injectMembers, together with viewModel and
     * compositeDisposable. Reading any of them before injection throws.
     */
    lateinit var appComponent: AppComponent
    lateinit var viewModel: FeedbackCreateActivityVM
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var binding: FeedbackCreateActivityBinding

    /** "1" to "4" from the type spinner (ComplainTypeSelectedListener), "" while none is chosen. */
    var selectedComplainType = ""

    /** Devices by display name, filled from the device list; DeviceSelectedListener reads it. */
    val deviceDetailsMap = LinkedHashMap<String, DeviceDetails>()

    /** Profile of the chosen tracker, set from DeviceSelectedListener's request. */
    var selectedProfileData: ProfileDataModel? = null
    /**
     * Starts at 0.0. Nothing in this class reads or writes it after that.
     */
    var fetchedOdoMeterValue = 0.0

    /**
     * Kept in spinner order after the prompt: row p of the parent spinner is index p - 1 here.
     * Entries may be null.
     */
    private var parentCategories = listOf<com.landalin.axiata.iotapp.model.feedback.parent_category.CategoryItem?>()
    private var childCategories = listOf<com.landalin.axiata.iotapp.model.feedback.child_category.CategoryItem>()
    private var vtsSim: String? = null
    /**
     * Only the latest child-category request, so choosing another parent can cancel the previous
     * one.
     */
    private var childCategoryRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything else in onCreate, because the code below relies on the injected
        // lateinit fields.
        FeedbackCreateComponent.builder()
            .setModule(FeedbackModule(this))
            .setAppDependency(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        binding = FeedbackCreateActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Null when the screen is not opened from a tracker profile.
        vtsSim = intent.getStringExtra("VtsSim")

        val typeAdapter = ArrayAdapter.createFromResource(this, R.array.complain_type_array, android.R.layout.simple_spinner_item)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.complainTypeSpinner.adapter = typeAdapter
        binding.complainTypeSpinner.onItemSelectedListener = ComplainTypeSelectedListener(this)

        binding.parentCategorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Row 0 is the prompt; any other row loads that parent's child categories.
                childCategoryRequest?.let { compositeDisposable.remove(it) }
                setSpinner(binding.childCategorySpinner, "Select sub category", emptyList())
                childCategories = emptyList()
                // For example, position 2 picks parentCategories[1]. Position 0 (the prompt) or a
                // category with a null id sends no request.
                val category = if (position > 0) parentCategories[position - 1] else null
                childCategoryRequest = category?.id?.let { id ->
                    viewModel.getChildCategory(appComponent.apiService(), appComponent.sharedPreferences(), id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                        .doFinally { hideLoaderAfterCategory(this@FeedbackCreateActivity) }
                        .subscribe({ r -> handleCategoryResponse(this@FeedbackCreateActivity, r) }, { e -> onRequestResult(this@FeedbackCreateActivity, errorText(e)) })
                }
                // Null when no request was made, so nothing is tracked then.
                childCategoryRequest?.let { compositeDisposable.add(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The child spinner shows only its prompt until a parent category is chosen.
        setSpinner(binding.childCategorySpinner, "Select sub category", emptyList())

        binding.submitButton.setOnClickListener { submit() }

        // The two requests run at the same time and share the progress bar. Each one hides it when
        // it finishes.
        request(viewModel.getParentCategory(appComponent.apiService(), appComponent.sharedPreferences()))
        request(viewModel.getDeviceList(appComponent.apiService(), appComponent.sharedPreferences()))
    }

    override fun onDestroy() {
        // Disposing, not clearing, also rejects any request added after this point.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Typed as Single<Any> because the result is sorted out later by type in handleResponse.
     */
    private fun request(single: Single<Any>) {
        compositeDisposable.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                .doFinally { hideLoaderAfterCategory(this) }
                .subscribe({ handleCategoryResponse(this, it) }, { onRequestResult(this, errorText(it)) })
        )
    }

    /**
     * A missing host counts as no data connection and a timeout asks the user to retry. Every
     * other error gets the generic message.
     */
    private fun errorText(e: Throwable): String = when (e) {
        is UnknownHostException -> getString(R.string.data_connection_error)
        is SocketTimeoutException -> getString(R.string.text_request_time_out_try_again)
        else -> getString(R.string.error_occured_please_try_later)
    }

    /**
     * Checks the form in order (type, category, sub category, text) and shows the first gap in
     * errorText; a complete form is sent.
     */
    private fun submit() {
        // Position 0 means the prompt is still selected, so the checks below use <= 0.
        val parentPosition = binding.parentCategorySpinner.selectedItemPosition
        val childPosition = binding.childCategorySpinner.selectedItemPosition
        val details = binding.complainBodyInput.text.toString().trim()
        val error = when {
            selectedComplainType.isEmpty() -> "Please select complain type"
            parentPosition <= 0 -> "Please select category"
            childPosition <= 0 -> "Please select sub category"
            details.isEmpty() -> "Please write your complain"
            else -> null
        }
        if (error != null) {
            binding.errorText.text = error
            binding.errorText.visibility = View.VISIBLE
            return
        }
        // An earlier error message is hidden once the form is complete.
        binding.errorText.visibility = View.GONE
        // A chosen tracker's SIM, else the one handed in by the tracker profile, else the user's own number.
        val msisdn = selectedProfileData?.VTS_SIM ?: vtsSim
            ?: appComponent.sharedPreferences().getString("pref_key_msisdn", "") ?: ""
        // Positions are shifted by one for the prompt row. For example, child position 3 sends
        // childCategories[2].id. A parent entry that is null sends the text "null".
        val request = CreateFeedbackRequestModel(
            msisdn,
            selectedComplainType,
            parentCategories[parentPosition - 1]?.id.toString(),
            childCategories[childPosition - 1].id.toString(),
            details
        )
        // The button is not disabled during the request, so each tap sends another complaint.
        compositeDisposable.add(
            viewModel.createComplain(appComponent.apiService(), appComponent.sharedPreferences(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                .doFinally { hideLoaderAfterComplain(this) }
                .subscribe({ onRequestResult(this, it) }, { onRequestResult(this, errorText(it)) })
        )
    }

    /**
     * Every result is written to the log before it is handled.
     */
    private fun handleResponse(response: Any?) {
        logError("handleResponse() response: $response", "FeedbackCreateActivity")
        when (response) {
            is GetParentCategoryResponse -> {
                // A null category list becomes empty, and the spinner then shows only its prompt.
                parentCategories = response.category ?: emptyList()
                setSpinner(binding.parentCategorySpinner, "Select category", parentCategories.map { it?.categoryName })
            }
            is GetChildCategoryResponseModel -> {
                // Replaces the child list that submit indexes into, so it must stay in step with
                // the spinner rows set on the next line.
                childCategories = response.category ?: emptyList()
                setSpinner(binding.childCategorySpinner, "Select sub category", childCategories.map { it.categoryName })
            }
            is UserDevicesModel -> if (response.code == FeedbackCreateActivityVM.defaultCode) showDevices(response)
            is ProfileDataResponseModel -> selectedProfileData = response.message.firstOrNull()
            is CreateFeedbackResponseModel -> {
                // Only defaultCode counts as success and closes the screen. Any other code leaves
                // the form open for another try.
                if (response.code == FeedbackCreateActivityVM.defaultCode) {
                    showLongToast("Complain submitted: ${response.complainID ?: ""}")
                    finish()
                } else {
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            }
            is String -> showLongToast(response)
        }
    }

    /**
     * Builds the spinner rows and deviceDetailsMap from devices, trackers, boards, smoke detectors
     * and sockets, in that order, after a "Select device" prompt.
     */
    private fun showDevices(response: UserDevicesModel) {
        val names = arrayListOf("Select device")
        for (device in response.devices) {
            names.add(device.DEVICE_NAME)
            // Keyed by display name, so two devices with the same name both appear in the spinner
            // but share one map entry: the later one.
            deviceDetailsMap[device.DEVICE_NAME] = DeviceDetails(device.ID.toString(), device.CATEGORY, device.DEVICE_NAME, "", device.TOPIC)
        }
        for (tracker in response.tracker) {
            names.add(tracker.NAME)
            // Trackers carry their IMEI and an empty topic. Topic-based devices carry an empty
            // IMEI instead.
            deviceDetailsMap[tracker.NAME] = DeviceDetails(tracker.ID.toString(), tracker.CATEGORY, tracker.NAME, tracker.IMEI, "")
        }
        for (board in response.nGangDeviceList) {
            names.add(board.boardName)
            deviceDetailsMap[board.boardName] = DeviceDetails(board.id.toString(), board.category, board.boardName, "", board.topic)
        }
        for (smoke in response.smokeDetector) {
            names.add(smoke.DEVICE_NAME)
            deviceDetailsMap[smoke.DEVICE_NAME] = DeviceDetails(smoke.ID.toString(), smoke.CATEGORY, smoke.DEVICE_NAME, smoke.IMEI, "")
        }
        for (socket in response.braneDor) {
            names.add(socket.DEVICE_NAME)
            deviceDetailsMap[socket.DEVICE_NAME] = DeviceDetails(socket.ID.toString(), socket.CATEGORY, socket.DEVICE_NAME, "", socket.TOPIC)
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.deviceSpinner.adapter = adapter
        // The listener gets the same names list, so its positions line up with the spinner rows,
        // prompt included.
        binding.deviceSpinner.onItemSelectedListener = DeviceSelectedListener(this, names)
    }

    private fun setSpinner(spinner: AdapterView<*>, prompt: String, items: List<String?>) {
        // The prompt goes at row 0 and null names show as empty rows. Row numbers stay aligned
        // with the list indices used elsewhere.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf(prompt) + items.map { it ?: "" })
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The cast is unchecked but matches the ArrayAdapter just built, because ArrayAdapter is a
        // SpinnerAdapter.
        @Suppress("UNCHECKED_CAST")
        (spinner as AdapterView<android.widget.SpinnerAdapter>).adapter = adapter
    }

    fun showLoader() {
        // Shows the same progress bar that every request here uses.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideLoaderAfterProfile() {
        // Every hideLoader variant in the companion ends here and hides the same shared progress
        // bar.
        binding.progressBar.visibility = View.GONE
    }

    /** The static forms the shared dispatchers of this screen call. */
    companion object {
        /**
         * Both response entry points lead to handleResponse, which tells results apart by type.
         */
        @JvmStatic
        fun handleCategoryResponse(activity: FeedbackCreateActivity, response: Any?) = activity.handleResponse(response)

        @JvmStatic
        fun onRequestResult(activity: FeedbackCreateActivity, response: Any?) = activity.handleResponse(response)

        /**
         * The four hide functions below all do the same thing: they hide the shared progress bar.
         */
        @JvmStatic
        fun hideLoaderAfterCategory(activity: FeedbackCreateActivity) = activity.hideLoaderAfterProfile()

        @JvmStatic
        fun hideLoaderAfterComplain(activity: FeedbackCreateActivity) = activity.hideLoaderAfterProfile()

        @JvmStatic
        fun hideLoaderAfterDeviceList(activity: FeedbackCreateActivity) = activity.hideLoaderAfterProfile()

        @JvmStatic
        fun onRequestFinished(activity: FeedbackCreateActivity) = activity.hideLoaderAfterProfile()
    }
}
