/*
 * Lists, adds and deletes the SOS numbers of one tracker device that is passed in the launching
 * intent, using the API service and shared preferences from the injected AppComponent. onCreate
 * injects dependencies, reads the tracker's topic, wires four slot buttons to an add bottom sheet
 * and then loads the list. Each network call reads the auth token, runs on the io scheduler,
 * delivers on the main thread and funnels its result into handleResponse, which branches on the
 * result's runtime type. A TrackerSOSResponseModel result shows its message and reloads the list.
 * Every subscription is held in compositeDisposable, which is cleared in onDestroy.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.TrackerSosBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.TrackerSOSResponseModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSAddRequestModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSDeleteRequestModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSListResponseModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSingleSOSModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import di.trackersos.TrackerSOSComponentImpl
import di.trackersos.TrackerSOSModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TrackerSOSActivity : AppCompatActivity() {

    /**
     * Stays null when the intent has no "arg_tracker" extra; its CATEGORY decides how many slot
     * buttons are shown.
     */
    private var tracker: Device? = null

    private lateinit var binding: TrackerSosBinding

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var viewModel: TrackerSOSActivityVM

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var mAdapter: TrackerSOSAdapter

    /**
     * Only assigned when a tracker was passed, yet loadSOSList, deleteSosNumber and the add
     * callback all read it.
     */
    lateinit var trackerTopic: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackerSosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before anything below touches mAdapter, appComponent or
        // compositeDisposable, since they are lateinit until inject runs.
        TrackerSOSComponentImpl.builder().apply {
            module(TrackerSOSModule(this@TrackerSOSActivity))
            setAppComponent(IotApp.getInstance().getComponent())
        }.build().inject(this)


        tracker = intent?.extras?.getParcelable("arg_tracker")

        tracker?.let {
            trackerTopic = it.TOPIC
        }

        binding.fabSlot1.setOnClickListener {
            binding.menu.close(true)
            // Each button closes the floating menu first, then opens the sheet with its slot
            // label, "1" to "4".
            showTrackerSOSDialog("1")
        }

        binding.fabSlot2.setOnClickListener {
            binding.menu.close(true)
            showTrackerSOSDialog("2")
        }
        binding.fabSlot3.setOnClickListener {
            binding.menu.close(true)
            showTrackerSOSDialog("3")
        }
        binding.fabSlot4.setOnClickListener {
            binding.menu.close(true)
            showTrackerSOSDialog("4")
        }

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setTitle("Tracker SOS")

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorSecondary)
            // Pull-to-refresh reruns the same load, and its spinner is driven by that load's
            // subscribe and terminate hooks.
            setOnRefreshListener {
                Log.w("TrackerSOSActivity", "Refresh")
                loadSOSList()
            }
        }

        // Two-column grid of SOS entries.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        // Selecting an entry for deletion asks the user to confirm before it is deleted.
        mAdapter.sosSelectionListener = object : TrackerSOSAdapter.SosSelectionListener {
            override fun onDeleteSelected(sosSerial: String, sosNumber: String) {
                AlertDialog.Builder(this@TrackerSOSActivity)
                    .setMessage("Delete SOS number $sosNumber?")
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        deleteSosNumber(sosSerial, sosNumber)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }

        // The adapter is attached after its listener is set, so delete taps on the first rows
        // already reach the confirm dialog.
        binding.recyclerView.adapter = mAdapter

        // The intelligent vehicle tracker only offers the first SOS slot
        if(tracker?.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category){
            binding.fabSlot2.setVisibility(View.GONE)
            binding.fabSlot3.setVisibility(View.GONE)
            binding.fabSlot4.setVisibility(View.GONE)
        }


        // The first load runs last, once the swipe layout and the adapter are ready to show its
        // result.
        loadSOSList()
    }

    @SuppressLint("CheckResult")
    private fun loadSOSList() {
        val apiService = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        // A local copy of the field; reading it throws if the field was never assigned.
        val trackerTopic = trackerTopic

        // Retrieve the user token from SharedPreferences
        val userToken = sharedPreferences.getString("pref_key_auth_token", "") ?: ""

        // Logs only whether a token exists, never its value.
        Log.w("f", "userToken: ${if (userToken.isEmpty()) "<empty>" else "<redacted>"}")
        // Create a request model with the tracker topic
        val requestModel = GenericRequestModelWithTopic(trackerTopic)

        // A successful response yields its body, or "" when the body is null; a failed one yields
        // the HTTP reason text, for example the message of a 401, which handleResponse shows as a
        // toast.
        val disposable = apiService.getSosNumbers(userToken, requestModel)
            .map { response ->
                if (response.isSuccessful) {
                    response.body() ?: ""
                } else {
                    response.message()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The swipe spinner is turned on when the subscription starts and turned off after
                // either success or error.
                binding.swipeRefresh.isRefreshing=true
            }
            .doAfterTerminate {
                binding.swipeRefresh.isRefreshing = false
            }
            .subscribe(
                ::handleSosListResult,
                { handleResponse(it.message ?: "") }
            )

        // Held so that onDestroy can dispose of it if the call is still pending.
        compositeDisposable.add(disposable)
    }

    /**
     * Only forwards to handleResponse; add and delete follow the same pattern.
     */
    private fun handleSosListResult(sosnumbers: Any) {
        handleResponse(sosnumbers)
    }



    /**
     * Called only after the user confirms in the dialog set up in onCreate.
     */
    private fun deleteSosNumber(sosSerial: String, sosNumber: String) {
        // Retrieve the user token from SharedPreferences
        val userToken = appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: ""

        val apiService = appComponent.apiService()
        val requestModel = TrackerSOSDeleteRequestModel(
            topic = trackerTopic,
            sosSerial = sosSerial,
            sosNumber = sosNumber
        )

        // The raw response passes through DeleteSosNumberBySlotMapper before it reaches
        // handleResponse.
        val disposable = apiService.deleteSosNumber(userToken, requestModel)
            .map(DeleteSosNumberBySlotMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress bar is used here rather than the swipe spinner, because this is not
                // a refresh.
                binding.progressBar.visibility = View.VISIBLE
            }
            .doAfterTerminate {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe(
                ::handleSosDeleteResult,
                { handleResponse(it.message ?: "") }
            )

        compositeDisposable.add(disposable)
    }

    private fun handleSosDeleteResult(deleteResult: Any) {
        handleResponse(deleteResult)
    }



    /**
     * Used both for an empty list and for an ErrorModel result.
     */
    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        binding.noDataView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Disposing before super stops pending callbacks from writing to views of a destroyed
        // activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow, enabled in onCreate, simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    private fun handleResponse(it: Any) {
        // Handling data here
        try {
            // Types other than the four below are ignored without any feedback.
            when (it) {
                is TrackerSOSListResponseModel -> {

                    // A non-empty list restores the grid, which an earlier empty result may have
                    // hidden.
                    if (it.sosList.size > 0) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.noDataView.visibility = View.GONE

                        mAdapter.submitList(it.sosList)
                    } else {
                        showEmptyState()
                    }
                }

                is ErrorModel -> {
                    // Shows the server's error text and hides the grid.
                    showLongToast(it.error)
                    showEmptyState()
                }

                is TrackerSOSResponseModel -> {
                    // The result of an add or delete: its message is shown, then the list is
                    // reloaded so it reflects the change.
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    loadSOSList()
                }
                is String -> {
                    // Covers HTTP reason text, error messages and the "" from a success with no
                    // body.
                    showLongToast(it.toString())
                }
            }

        } catch (e: java.lang.Exception) {
            // Any exception thrown by the branches above is reported as a generic error toast
            // instead of crashing the screen.
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }


    /**
     * customerId is the slot label from the button that was tapped, and it is sent as the slot of
     * the new entry.
     */
    private fun showTrackerSOSDialog(customerId: String) {
        Log.i("TrackerSOSActivity", "showTrackerSOSDialog() $customerId")
        val bottomSheet = AddSosNumberBottomSheet(customerId)
        // Back presses and taps outside do not dismiss the sheet.
        bottomSheet.isCancelable = false
        bottomSheet.trackerSOSListener = object : AddSosNumberBottomSheet.SubmitListener {
            // Runs each time the sheet submits, so one sheet can start several add calls.
            override fun onSosNumberSubmitted(msisdn: String, sosName: String) {
                Log.d("TrackerSOSActivity", "onTrackerSOS() msisdn: $msisdn sosName: $sosName")

                // The token is read again on each submit, not cached.
                val userToken = appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: ""

                // The request carries the topic, the slot, the number and its name, in that order.
                val disposable =
                    appComponent.apiService().addSosNumber(
                        userToken,TrackerSOSAddRequestModel(
                            trackerTopic,
                            customerId,
                            msisdn,
                            sosName
                        )
                    )
                        .map { response ->
                            if (response.isSuccessful) {
                                response.body() ?: ""
                            } else {
                                response.message()
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        .doAfterTerminate {
                            binding.progressBar.visibility = View.GONE
                        }
                        .subscribe(
                            ::handleSosAddResult,
                            { handleResponse(it.message ?: "") }
                        )

                compositeDisposable.add(disposable)
            }
        }

        // Shown under the tag "tracker_sos" in the activity's fragment manager.
        bottomSheet.show(
            supportFragmentManager,
            "tracker_sos"
        )
    }

    /**
     * Its result goes through handleResponse, where a TrackerSOSResponseModel triggers a reload.
     */
    private fun handleSosAddResult(addResult: Any) {
        handleResponse(addResult)
    }


}
