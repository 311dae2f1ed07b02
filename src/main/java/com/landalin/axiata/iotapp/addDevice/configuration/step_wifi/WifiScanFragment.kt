/*
 * Runs the Wi-Fi step of a stepper. When the step is selected, it loads the cached credentials,
 * starts a scan and plays a search animation, and a broadcast receiver turns the scan results into
 * list rows. Results with an empty SSID or BSSID are dropped, and the rest replace both the shown
 * list and allNetworks. Search events filter allNetworks by SSID substring, ignoring case.
 * onViewCreated must run before onSelected, because it sets wifiManager, the adapter and
 * appComponent; onDestroyView removes the receiver and the EventBus subscription.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.binding.FragmentWifiStepBinding
import app.di.AppComponent
import app.event.DeviceSerialEvent
import events.SearchEvent
import com.stepstone.stepper.Step as WifiStepCallback
import com.stepstone.stepper.VerificationError as StepError
import androidx.viewbinding.ViewBindings
import java.util.Locale

class WifiScanFragment : Fragment(), WifiStepCallback {

    lateinit var wifiListAdapter: WifiListAdapter
    lateinit var wifiScanReceiver: BroadcastReceiver
    lateinit var wifiManager: WifiManager
    lateinit var cachedSsid: String
    lateinit var wifiPassword: String
    /**
     * Holds the last parsed scan apart from the displayed list, so each search filters the full
     * set and not the result of an earlier filter.
     */
    private val allNetworks = ArrayList<WiFiScanModel>()
    private val tag = "WiFiStepFragment"
    /**
     * Gates verifyStep and is reset to false each time the step is selected.
     */
    var deviceSelected = false
    var searchQuery = ""
    private var _binding: FragmentWifiStepBinding? = null
    /**
     * Only valid between onCreateView and the end of the view's life; reading it while _binding is
     * null throws.
     */
    val binding get() = _binding!!
    private lateinit var appComponent: AppComponent

    companion object {
        const val ZERO = 0
    }

    /**
     * The list is cleared first so rows from an earlier visit don't show before new results
     * arrive. Cached values fall back to an empty string when absent. If startScan returns false,
     * the results the system already holds are shown instead.
     */
    override fun onSelected() {
        deviceSelected = false
        wifiListAdapter.submitList(ArrayList())
        wifiPassword = getPreferences().getString(
            "pref_cached_wifi_password",
            ""
        ) ?: ""
        cachedSsid = getPreferences().getString("pref_cached_wifi_ssid", "") ?: ""
        // Show the search animation while scanning.
        binding.tvWifiStatus.text = getString(R.string.select_your_wifi)
        binding.lottieAnimationView.apply {
            setAnimation("search-2.json")
            // The animation plays once and then repeats up to 50 more times unless
            // parseScanResults cancels it first.
            repeatCount = 50
            playAnimation()
            visibility = View.VISIBLE
        }
        logInfo("scanWifi() called", tag)
        if (!wifiManager.startScan()) {
            handleScanFailure()
        }
    }

    /**
     * Both sides are lowercased with the default locale, so SSID "Home" matches query "hom". An
     * empty query matches every network and restores the full list.
     */
    @Subscribe
    fun filterWiFiList(busModel: SearchEvent) {
        logInfo("filterWiFiList() search query: ${busModel.query}", tag)
        val filteredNetworks = ArrayList<WiFiScanModel>()
        for (network in allNetworks) {
            if (network.ssid.lowercase(Locale.getDefault())
                    .contains(busModel.query.lowercase(Locale.getDefault()))
            ) {
                filteredNetworks.add(network)
            }
        }
        wifiListAdapter.submitList(filteredNetworks)
    }

    /**
     * Reached when startScan is refused or when the broadcast says the results were not updated.
     * It shows whatever scanResults the system still holds, which can be from an earlier scan.
     */
    private fun handleScanFailure() {
        logVerbose("scanFailure() called", tag)
        val results = wifiManager.scanResults
        logError("scanFailure() ${results.size} and $results", tag)
        parseScanResults(results)
    }

    /**
     * Example: results ("Cafe","b1"), ("","b2") and ("Lab",null) give only Cafe. Both the shown
     * list and allNetworks are replaced, so a search typed earlier is not applied again to the new
     * rows.
     */
    private fun parseScanResults(wifiScanResults: List<ScanResult>) {
        logDebug("parseResults() scanned sized: ${wifiScanResults.size}", tag)
        val scanResults = ArrayList<WiFiScanModel>()
        for (scanResult in wifiScanResults) {
            if (scanResult.SSID != null && scanResult.SSID.isNotEmpty() && !scanResult.BSSID.isNullOrEmpty()) {
                scanResults.add(WiFiScanModel(scanResult.SSID, scanResult.BSSID))
            }
        }
        logError("parseResults() parsed sized: ${scanResults.size}", tag)
        wifiListAdapter.submitList(scanResults)
        allNetworks.clear()
        allNetworks.addAll(scanResults)
        binding.lottieAnimationView.apply {
            cancelAnimation()
            visibility = View.GONE
        }
    }

    private fun getPreferences() = appComponent.sharedPreferences()

    /**
     * A non-null error tells the stepper that this step failed verification, and the snackbar
     * tells the user why.
     */
    override fun verifyStep(): StepError? {
        return if (!deviceSelected) {
            showFragmentLongSnackbar("Select a device first!")
            StepError("Error")
        } else null
    }

    override fun onError(error: StepError) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wifi_step, container, false)
        // Bind the child views; the id of the first missing one is reported.
        var missingId = R.id.guideline16
        val guideline16 = ViewBindings.findChildViewById(view, R.id.guideline16) as Guideline?
        if (guideline16 != null) {
            missingId = R.id.guideline17
            val guideline17 = ViewBindings.findChildViewById(view, R.id.guideline17) as Guideline?
            if (guideline17 != null) {
                missingId = R.id.lottieAnimationView
                val lottieAnimationView = ViewBindings.findChildViewById(view, R.id.lottieAnimationView) as LottieAnimationView?
                if (lottieAnimationView != null) {
                    missingId = R.id.rvWiFiList
                    val rvWiFiList = ViewBindings.findChildViewById(view, R.id.rvWiFiList) as RecyclerView?
                    if (rvWiFiList != null) {
                        missingId = R.id.tvWifiStatus
                        val tvWifiStatus = ViewBindings.findChildViewById(view, R.id.tvWifiStatus) as TextView?
                        if (tvWifiStatus != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one.
                            _binding = FragmentWifiStepBinding(
                                view as ConstraintLayout,
                                guideline16,
                                guideline17,
                                lottieAnimationView,
                                rvWiFiList,
                                tvWifiStatus
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        logWarning("registerScanWifiFilter() called", tag)
        wifiManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // EXTRA_RESULTS_UPDATED is false when the system could not refresh the results,
                // and the failure path then shows the stored ones.
                val scanSuccess = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED,
                    false
                )
                if (scanSuccess) {
                    logInfo("scanSuccess() called", tag)
                    val results = wifiManager.scanResults
                    logError("scanSuccess() ${results.size} and $results", tag)
                    parseScanResults(results)
                } else {
                    handleScanFailure()
                }
            }
        }
        val wifiScanIntent = IntentFilter()
        wifiScanIntent.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // SCAN_RESULTS_AVAILABLE_ACTION is also sent for scans that other apps start, so the list
        // can refresh between onSelected calls.
        context?.registerReceiver(wifiScanReceiver, wifiScanIntent)

        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)

        // A tapped network asks for its password (WiFiPasswordDialog), which then hands the
        // network on to the next step.
        wifiListAdapter = WifiListAdapter(InitViewsAdapterCallback(this))
        binding.rvWiFiList.apply {
            layoutManager = LinearLayoutManager(this@WifiScanFragment.context)
            adapter = wifiListAdapter
        }

        // The hard cast ties this fragment to BluetoothStepperActivity. appComponent exists only
        // after this line, so getPreferences must not be called earlier.
        val activity = activity as BluetoothStepperActivity
        appComponent = activity.appComponent
    }

    /**
     * Stops scan broadcasts and search events from reaching the fragment once its view is gone;
     * the order matches the registrations in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        logVerbose("onDestroyView() called unRegisterScanWifiFilter", tag)
        context?.unregisterReceiver(wifiScanReceiver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * When store is true, saves the current wifiPassword with the given SSID; otherwise it
     * overwrites both keys with empty strings, which onSelected then reads back as empty.
     * wifiPassword must already be set, which onSelected does. apply writes asynchronously.
     */
    fun storeWifiCredentials(selectedSsid: String, store: Boolean) {
        logDebug("storeWiFiPass: $store", tag)
        val editor = getPreferences().edit()
        if (store) {
            editor.putString("pref_cached_wifi_password", wifiPassword)
            editor.putString("pref_cached_wifi_ssid", selectedSsid)
        } else {
            editor.putString("pref_cached_wifi_password", "")
            editor.putString("pref_cached_wifi_ssid", "")
        }
        editor.apply()
    }

    @Subscribe
    fun onDeviceSerial(model: DeviceSerialEvent) {
        throw NullPointerException()
    }
}
