/*
 * Screen that loads disclaimers from the network and shows them in a list. onViewCreated injects
 * dependencies, attaches the adapter, then subscribes to the view model's Single on an IO thread
 * with results delivered on the main thread, showing the progress bar while the request runs. The
 * success value and every error both end up in onResponseReceived, which either fills the adapter
 * or shows a toast. The subscription is held in the injected CompositeDisposable, which is cleared
 * when the view is destroyed.
 */
package com.landalin.axiata.iotapp.landing_page.disclaimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.GetDisclaimers
import com.landalin.axiata.iotapp.showLongToast
import app.binding.DisclaimerFragmentBinding
import app.di.AppComponent
import app.disclaimer.DisclaimerComponentImpl
import app.disclaimer.DisclaimerViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class DisclaimerFragment : Fragment() {

    private lateinit var binding: DisclaimerFragmentBinding
    private lateinit var recyclerAdapter: DisclaimerAdapter

    @Inject
    lateinit var viewModel: DisclaimerViewModel

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var appComponent: AppComponent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DisclaimerFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any injected field below is read, since reading a lateinit field that is
        // not yet set throws.
        DisclaimerComponentImpl.builder()
            .setDisclaimerModule(DisclaimerViewModelProvider(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        binding.disclaimerList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter must exist before the subscription starts, because onResponseReceived writes
        // into it.
        recyclerAdapter = DisclaimerAdapter(requireContext())
        binding.disclaimerList.adapter = recyclerAdapter

        compositeDisposable.add(viewModel.getDisclaimers(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe(
                this::onResponseReceived
            ) {
                // Errors become a message String passed to the same handler as a success; for
                // example, an UnknownHostException shows the data connection error text.
                when (it) {
                    is UnknownHostException -> {
                        onResponseReceived(getString(R.string.data_connection_error))
                    }
                    is SocketTimeoutException -> {
                        onResponseReceived(getString(R.string.text_request_time_out_try_again))
                    }
                    else -> {
                        onResponseReceived(it.message ?: getString(R.string.error_occured_please_try_later))
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        // Disposing here stops a late response from touching the binding or adapter of a destroyed
        // view.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Dispatches on runtime type: GetDisclaimers fills the list, a String is shown as a toast, and
     * any other value, null included, is only logged.
     */
    private fun onResponseReceived(response: Any?) {
        logInfo("handleResponse() response: $response", "DisclaimerFragment")
        try {
            when (response) {
                is GetDisclaimers -> {
                    // Only code 0 fills the list; any other code shows the connection-unavailable
                    // text rather than a server message.
                    if (response.code == 0){
                        val data = response.disclaimers
                        recyclerAdapter.setDisclaimers(data)
                    } else {
                        showLongToast(getString(R.string.internet_connection_not_available))
                    }
                }
                is String -> {
                    showLongToast(response)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    companion object
}
