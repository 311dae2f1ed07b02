/*
 * Shows the home dashboard: a three-column grid of device categories loaded through
 * HomeFragmentVM, plus a floating menu that opens the add-device, lead, pay-bill and dialer
 * screens. onViewCreated runs injection first, because every later step reads viewModel and
 * appComponent. Device list loads start on resume, on pull-to-refresh, on an EventBus refresh
 * event and after a successful add-device or pay-bill result. All results, including feedback
 * submission outcomes, go through handleResponse, which picks grid or error state by the
 * response's runtime type. onResume also shows a feedback rating dialog when none has been saved
 * yet or the saved one is over a month old.
 */
package com.landalin.axiata.iotapp.landing_page.home

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DashBoardBinding
import app.di.AppComponent
import homedi.ActivityModule
import homedi.DaggerHomeFragmentComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.DeviceCategorySelectionActivity
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.DeviceCategoryModel
import com.landalin.axiata.iotapp.model.DeviceListRefreshEVModel
import com.landalin.axiata.iotapp.model.ShowFeedback
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import com.landalin.axiata.iotapp.payment.PayBillActivity
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment() {
    private lateinit var adapterHome: DeviceCategoryAdapter
    lateinit var appComponent: AppComponent
    lateinit var viewModel: HomeFragmentVM
    lateinit var compositeDisposable: CompositeDisposable
    private var _binding: DashBoardBinding? = null
    private val binding get() = _binding!!

    /**
     * Like the other launchers, this is registered in a field initializer because
     * registerForActivityResult must be called before the fragment is created.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityResultCallback.instance)

    companion object {}

    /**
     * Reloads the grid only on RESULT_OK, so backing out of category selection leaves the current
     * list in place.
     */
    private val categoryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            loadDeviceList("onActivityResult")
        }
    }

    private val payBillLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadDeviceList("onActivityResult")
            }
        }

    /**
     * currentDate is handed to both listeners, so the saved time is the moment the prompt opened,
     * not when the user answered.
     */
    private fun showFeedbackDialog(currentDate: Date) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.feedback_popup)
        val ratingBar = dialog.findViewById<View>(R.id.rating_bar) as RatingBar
        val saveButton = dialog.findViewById<View>(R.id.feedbackButton) as Button
        saveButton.setOnClickListener(FeedbackSubmitListener(ratingBar, this, currentDate, dialog))
        // Cancelling also saves the time, so dismissing the dialog defers the next prompt by a
        // month, just as rating does.
        dialog.setOnCancelListener(FeedbackCancelListener(this, currentDate, dialog))
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt("section_number")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DashBoardBinding.inflate(inflater, container)
        return binding.rootView
    }

    /**
     * Disposing drops any in-flight list load so its callbacks no longer touch the binding, and
     * unregistering balances the register at the end of onViewCreated.
     */
    override fun onDestroyView() {
        compositeDisposable.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the event.
     */
    @Subscribe
    fun onDeviceListRefreshRequest(model: DeviceListRefreshEVModel) {
        logInfo(
            "onDeviceListRefreshRequest: ${model.refreshDeviceList}", tag = "HomeFragment"
        )
        loadDeviceList("onDeviceListRefreshRequest")
    }

    override fun onResume() {
        super.onResume()

        loadDeviceList("onResume")

        val appCount = ShowFeedback
        appCount.addCount()
        // A null value means no feedback time has been saved, which sends control to the
        // first-time branch below.
        val lastDateTime = appComponent.sharedPreferences().getString("PREF_KEY_LAST_FEEDBACK_GIVEN_AT", null)
        val currentCalendar = Calendar.getInstance()
        val currentDate = currentCalendar.time
        if (lastDateTime != null) {
            // The stored string must match this pattern, which is the layout of Date.toString()
            // with US names, or parse fails.
            val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            val lastDate = sdf.parse(lastDateTime)

            val lastCalendar = Calendar.getInstance()
            lastCalendar.time = lastDate!!
            // Example: a stored 15 Jan 10:00 becomes 15 Feb 10:00, and the dialog appears only
            // strictly after that moment; Calendar clamps 31 Jan to the last day of February.
            lastCalendar.add(Calendar.MONTH, 1)

            if (currentDate.after(lastCalendar.time) && ShowFeedback.getFeedbackShowing()) {
                // show feedback popup because its been a month
                showFeedbackDialog(currentDate)
            }
        } else {
            // show popup for the first time
            if (ShowFeedback.getFeedbackShowing()) {
                showFeedbackDialog(currentDate)
            }

        }
    }

    /**
     * Feedback results share handleResponse with list loads, so an error message here also
     * switches the screen to the placeholder.
     */
    fun submitFeedbackSuccess(data: Any) {
        handleResponse(data)
    }

    fun submitFeedbackError(error: Throwable) {
        handleResponse(error.message ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // inject(this) comes before every other step because viewModel and appComponent are
        // lateinit and read further down.
        val injector = DaggerHomeFragmentComponent.builder().activityModule(ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent()).build()
        injector.inject(this)

        binding.run {
            refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorSecondary,
            )

            refreshLayout.setOnRefreshListener {
                // refresh device stats
                loadDeviceList("initViews")
            }
        }

        // Hands the DAO to the view model before the grid adapter exists.
        viewModel.observeDeviceList(appComponent.dao())

        adapterHome = DeviceCategoryAdapter()
        binding.dashboardList.apply {
            // Three columns per row.
            layoutManager = GridLayoutManager(activity, 3)
            adapter = adapterHome
        }

        // The listener receives this fragment, giving it access to launchTrackerDeviceActivity.
        adapterHome.categoryClickListener = CategoryClickListener(this)

        binding.menuItem1.setOnClickListener {
            // Each menu action closes the floating menu first so it is not left open behind the
            // started screen.
            binding.actionMenu.close(true)
            categoryLauncher.launch(Intent(activity, DeviceCategorySelectionActivity::class.java))
        }

        binding.callCenterButton.setOnClickListener {
            binding.actionMenu.close(true)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:01000000000")
            startActivity(intent)
        }

        binding.leadCreateButton.setOnClickListener {
            binding.actionMenu.close(true)
            startActivity(Intent(context, LeadCreateActivity::class.java))
        }

        binding.menuItem3.setOnClickListener {
            binding.actionMenu.close(true)
            val intent = Intent(activity, PayBillActivity::class.java)
            payBillLauncher.launch(intent)
        }

        // Registration comes last, after the adapter and injected fields exist, since a refresh
        // event calls loadDeviceList.
        EventBus.getDefault().register(this)
    }

    internal fun launchTrackerDeviceActivity(deviceCategoryModel: DeviceCategoryModel) {
        // read the devices off the main thread, then open the tracker screen on it
        CoroutineScope(Dispatchers.IO).launch {
            val deviceList = appComponent.dao().getDevicesByCategory(deviceCategoryModel.categoryName)
            withContext(Dispatchers.Main) {
                // isAdded is checked after the query because the fragment may have been detached
                // while it ran; an empty category opens nothing.
                if (deviceList.isEmpty() || !isAdded) return@withContext
                val intent = Intent(activity, TrackerDeviceActivity::class.java)
                // Only the first device of the category is passed to the tracker screen.
                intent.putExtra("tracker_info", deviceList[0])
                startActivity(intent)
            }
        }
    }

    /**
     * The function argument only labels the log line with the caller, such as onResume or
     * initViews.
     */
    private fun loadDeviceList(function: String) {
        logInfo("loadDeviceList: $function", tag = "HomeFragment")
        viewModel.getDeviceList(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            appComponent.dao(),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.refreshLayout.isRefreshing = true
            }.doFinally {
                binding.refreshLayout.isRefreshing = false
            }
            .subscribe({ response ->
                if (response != null) {
                    handleResponse(response)
                }
            }, { error ->
                when (error) {
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    else -> handleResponse(getString(R.string.error_occured_please_try_later))
                }
            }).apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Dispatch is by runtime type: a List fills the grid, keeping only DeviceCategoryModel items,
     * so [model, "x"] submits just the model; a String shows the placeholder and a snackbar; an
     * AddNotificationResponse shows a toast only when code is 0; anything else is ignored.
     */
    private fun handleResponse(response: Any) {
        logError(message = "handleResponse() response: $response", tag = "HomeFragment")
        try {
            if (response is List<*>) {
                showErrorState(false)
                adapterHome.submitList(response.filterIsInstance<DeviceCategoryModel>())
            } else if (response is String) {
                showErrorState(true)
                showFragmentSnackbar(response as String)
            } else if (response is AddNotificationResponse) {
                if (response.code == 0) {
                    showShortToast(response.message)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The placeholder and grid are always opposite in visibility, and the placeholder text is the
     * same generic message whatever string triggered it.
     */
    private fun showErrorState(error: Boolean) {
        binding.placeHolder.root.visibility = if (error) View.VISIBLE else View.GONE
        binding.dashboardList.visibility = if (error) View.GONE else View.VISIBLE
        binding.placeHolder.placeHolderText.text = getString(R.string.something_went_wrong)
    }
}
