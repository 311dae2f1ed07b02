/*
 * Shows the current user's service requests in a list that can be refreshed by pulling down. It
 * loads the list in onCreate and again on each swipe-refresh, fetching it through the injected API
 * service. Each response goes through MyServiceListResponseMapper, which yields either the
 * response model or a message string, and handleResponse renders whichever it gets. Network errors
 * are turned into message strings and reach the same handleResponse path as toasts.
 */
package com.landalin.axiata.iotapp.serviceRequest

import io.reactivex.schedulers.Schedulers

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityServiceRequestBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.acConfig.HomeConsumerDispatch
import com.landalin.axiata.iotapp.landing_page.home.HomeItemClickListener
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.service_request.MyServiceListRequest
import com.landalin.axiata.iotapp.model.service_request.MyServiceListResponse
import com.landalin.axiata.iotapp.model.service_request.Response
import com.landalin.axiata.iotapp.showLongToast
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import component.ActivityComponent
import component.ActivityModule
import io.reactivex.android.schedulers.AndroidSchedulers

class ServiceRequestActivity : AppCompatActivity() {

    private lateinit var binding: ActivityServiceRequestBinding

    /**
     * This list is replaced on each successful non-empty load, and click positions index into it.
     */
    private var myServiceList = arrayListOf<Response>()
    private val adapter: ServiceRequestAdapter = ServiceRequestAdapter(
        this::onServiceClick
    )

    lateinit var appComponent: AppComponent
    lateinit var viewModel: ServiceRequestViewModel
    lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activityComponent = ActivityComponent.builder()
            .module(ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
        // appComponent and compositeDisposable are lateinit and never assigned in this class, so
        // the injection step must set them before getMyServiceRequestList runs.
        activityComponent.inject(this)

        binding.fabCreateService.setOnClickListener(HomeItemClickListener(this, 1))

        getMyServiceRequestList()

        // A pull-down starts a new request; the earlier ones stay in compositeDisposable until
        // onDestroy disposes them.
        binding.swipeRefreshLayout.setOnRefreshListener {
            getMyServiceRequestList()
        }

        binding.serviceRequestListView.layoutManager = LinearLayoutManager(this)
        binding.serviceRequestListView.adapter = adapter
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun onServiceClick(position: Int) {
        val serviceItem = myServiceList[position]
    }

    private fun getMyServiceRequestList() {

        // The stored value must parse as a Long: a missing or empty preference makes toLong throw
        // before any request is made.
        val msisdn = appComponent.sharedPreferences().getString(
            "pref_key_msisdn", ""
        )!!.toLong()

        val apiService = appComponent.apiService()
        val token = appComponent.sharedPreferences().getString(
            "pref_key_auth_token",
            ""
        ) ?: ""
        compositeDisposable.add(
            apiService.getMyServiceRequests(
                token,
                MyServiceListRequest(msisdn)
            ).map {
                // Mapping inside the stream lets API error bodies arrive as plain strings through
                // onNext rather than as errors.
                MyServiceListResponseMapper(it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The spinner is switched on when subscribing and switched off in doFinally,
                    // whether the request succeeds, fails or is disposed.
                    binding.swipeRefreshLayout.isRefreshing =
                        true
                }
                .doFinally {
                    binding.swipeRefreshLayout.isRefreshing = false
                }.subscribe(
                    { data -> handleResponse(data) },
                    HomeConsumerDispatch<Throwable>(
                        {
                            // Each error type gets its own string resource; all of them are shown
                            // through handleResponse as a toast.
                            when (it) {
                                is UnknownHostException ->
                                    handleResponse(getString(R.string.data_connection_error))
                                is SocketTimeoutException ->
                                    handleResponse(getString(R.string.text_request_time_out_try_again))
                                else ->
                                    handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        },
                        7
                    )
                )
        )
    }

    private fun handleResponse(theResponse: Any) {

        logError("handleResponse() response: $theResponse", "FeedbackCreateActivity")

        try {
            if (theResponse is MyServiceListResponse) {
                // Any response code other than 0 leaves the list and the views unchanged.
                if (theResponse.code == 0) {

                    val list = theResponse.response
                    // For an empty list, only the visibility changes, so the adapter keeps
                    // whatever it showed before while the list view is hidden.
                    if (list.isNotEmpty()) {

                        binding.serviceRequestListView.visibility = View.VISIBLE
                        binding.noDataView.visibility = View.GONE

                        myServiceList = ArrayList(list)
                        adapter.setServiceList(myServiceList)

                    } else {
                        binding.serviceRequestListView.visibility = View.GONE
                        binding.noDataView.visibility = View.VISIBLE
                    }
                }
            } else if (theResponse is String) {
                // Strings come from the mapper's error path or from the network error handler.
                showLongToast(theResponse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }
}
