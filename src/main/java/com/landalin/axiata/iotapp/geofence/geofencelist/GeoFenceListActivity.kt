/*
 * Lists the geofences of one tracker device, received as the "tracker_info" extra, with pull to
 * refresh and a button to the create screen. onCreate injects dependencies, and onResume and swipe
 * refresh both call fetchGeofenceList. The mapped result, or an Rx error turned into a message,
 * always ends in handleResponse, which sorts and shows the list or toasts the text. Pending
 * requests live in compositeDisposable until onDestroy disposes them.
 */
package com.landalin.axiata.iotapp.geofence.geofencelist

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity
import com.landalin.axiata.iotapp.model.geofence.GeoFenceListResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceModel
import com.landalin.axiata.iotapp.model.geofence.GeofenceListRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.showShortToast as showToast
import remote.api.ApiService
import app.binding.GeofenceManagementBinding
import app.di.AppComponent
import app.geofence.GeoFenceListInjector
import app.geofence.GeoFenceListModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class GeoFenceListActivity : AppCompatActivity() {

    private lateinit var binding: GeofenceManagementBinding

    @Inject
    lateinit var viewModel: GeoFenceListViewModel
    private val adapter = GeoFenceAdapter(this)
    /**
     * Read by GeoFenceAdapter through a cast when a card is tapped, and forwarded to the create
     * and details screens.
     */
    lateinit var trackerInfo: Device

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var appComponent: AppComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GeofenceManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val component = GeoFenceListInjector.builder()
            .setModule(GeoFenceListModule(this))
            .setDependencies(IotApp.getInstance().getComponent())
            .build()
        // Must run before onResume calls fetchGeofenceList, which uses appComponent and
        // compositeDisposable.
        component.inject(this)
        // The !! makes the extra mandatory: starting this screen without it throws here.
        trackerInfo =
            intent.getParcelableExtra<Device>("tracker_info")!!
        binding.fabAddGeofence.setOnClickListener {
            openCreateGeofence()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.geofence_list)

        binding.swipeRefresh.setColorSchemeResources(
            R.color.colorPrimary, R.color.colorAccent, R.color.colorSecondary
        )

        binding.swipeRefresh.setOnRefreshListener {
            fetchGeofenceList()
        }
        binding.availableGeofenceList.layoutManager = LinearLayoutManager(this)
        binding.availableGeofenceList.adapter = adapter
    }

    private fun openCreateGeofence() {
        binding.menu.close(true)
        startActivity(
            Intent(this, GeoFenceCreateActivity::class.java)
                .putExtra("tracker_info", trackerInfo)
        )
    }

    // Geofences assigned to a device come first.
    class  AssignedFirstComparator() : Comparator<GeoFenceModel> {
        /**
         * The arguments are swapped, so a larger flag comes first: compare(x with 0, y with 1) is
         * compareValues(1, 0) = 1, placing x after y. sortedWith is stable, so equal flags keep
         * server order.
         */
        override fun compare(first: GeoFenceModel, second: GeoFenceModel): Int {
            return compareValues(second.IS_DEVICE_ASSIGNED, first.IS_DEVICE_ASSIGNED)
        }
    }

    private fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }


    @SuppressLint("CheckResult")
    private fun fetchGeofenceList() {
        val apiServices: ApiService = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        // A null TOPIC or CATEGORY throws here, before the Rx chain and its error handler exist. A
        // missing auth token is sent as an empty string.
        val geofenceListRequestModel = GeofenceListRequestModel(trackerInfo.TOPIC!!,trackerInfo.CATEGORY!!)
        val userToken = sharedPreferences.getString("pref_key_auth_token", "")
        // The mapper runs on the io thread and results reach main; doFinally stops the spinner
        // after success, error or dispose. Each error type becomes a user-facing string so
        // handleResponse treats it like server error text.
        compositeDisposable.add(
            apiServices.getAvailableGeofences(userToken?:"",geofenceListRequestModel)
                .map(GeoFenceListResponseMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.swipeRefresh.isRefreshing = true }
                .doFinally(this::hideLoading)
                .subscribe(this::handleResponse, { throwable ->
                    when(throwable) {
                        is UnknownHostException -> {
                            handleResponse(getString(R.string.data_connection_error))
                        }
                        is SocketTimeoutException -> {
                            handleResponse(getString(R.string.text_request_time_out_try_again))
                        }
                        else -> {
                            handleResponse(throwable.message?:getString(R.string.error_occured_please_try_later))
                        }
                    }
                })
        )
    }

    /**
     * Takes Any? because results arrive as a GeoFenceListResponseModel or a String; other types
     * are ignored. A failure while sorting or showing, such as a null message list, ends in a
     * generic toast.
     */
    private fun handleResponse(response: Any?) {
        logError("handleResponse() response: " + response, "GeoFenceListActivity")
        try {
            if (response is GeoFenceListResponseModel) {
                showGeofences(response.message.sortedWith(AssignedFirstComparator()))
            } else if (response is String) {
                showToast(response)
            }
        } catch (nullPointer: Exception) {
            nullPointer.printStackTrace()
            showToast(getString(R.string.error_occured_please_try_later))
        }
    }

    private fun showGeofences(message: List<GeoFenceModel>) {
        // For an empty result only the views swap; the adapter keeps its earlier rows behind the
        // no-data view. A copy is passed since setGeofences keeps what it gets.
        if (message.isNotEmpty()) {
            binding.availableGeofenceList.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
            adapter.setGeofences(ArrayList(message))

        } else {
            binding.availableGeofenceList.visibility = View.GONE
            binding.noDataView.visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        // Stops pending requests so no callback touches views of a destroyed activity.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here refreshes the list each time the screen comes to the front, such as after
        // creating a geofence.
        fetchGeofenceList()
    }
}
