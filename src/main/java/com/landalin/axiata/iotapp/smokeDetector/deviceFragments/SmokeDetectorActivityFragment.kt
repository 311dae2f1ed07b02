/*
 * Loads about one month of smoke activity for the device passed in the fragment arguments and
 * shows it as a timeline list. onCreateView reads the device and inflates the binding.
 * onViewCreated then injects the dependencies, builds a start and end date and calls the API. The
 * raw response goes through the view model's mapping function, and the result reaches
 * handleResponse on the main thread. handleResponse fills the RecyclerView through
 * showActivityList. The request is held in the injected CompositeDisposable, so onDestroyView can
 * cancel it before it releases the binding.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import smokedetector.recycler.SmokeAlertAdapter
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.smokeDetector.model.DeviceActivityLog
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeActivityRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetectorAlert
import app.binding.SmokeDetectorFragmentBinding
import app.di.AppComponent
import app.smokedetector.SmokeDetectorFragmentInjector
import app.smokedetector.SmokeDetectorFragmentModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

class SmokeDetectorActivityFragment : Fragment() {

    @Inject
    lateinit var appComponent: AppComponent

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is only non-null while the view
     * exists.
     */
    private var binding: SmokeDetectorFragmentBinding? = null

    @Inject
    lateinit var viewModel: SmokeDetectorActivityViewModel

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private var device: SmokeDetector? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if there are no arguments or if "device" is missing or is not a SmokeDetector.
        device = requireArguments().getSerializable("device") as SmokeDetector
        binding = SmokeDetectorFragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run before the lines below, which read appComponent, viewModel and
        // compositeDisposable; reading a lateinit field before this throws.
        SmokeDetectorFragmentInjector.builder()
            .setModule(SmokeDetectorFragmentModule(this))
            .setDependencies(
                IotApp.getInstance().getComponent(),
            ).build().inject(this)


        val apiService = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        val uuid = device!!.uuid
        // A missing token becomes an empty string, which is still sent with the request.
        val currentToken = sharedPreferences.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken present: ${currentToken.isNotEmpty()}", "BLEHomeViewModel")
        // Start date: the same day one month back (the 31st is moved to the 30th)
        val calendar = Calendar.getInstance()
        var dd = calendar[Calendar.DAY_OF_MONTH]
        var mm = calendar[Calendar.MONTH] + 1
        var yyyy = calendar[Calendar.YEAR]
        // The 31st is clamped, then the day is limited to the length of the previous month.
        // For example, 31 May gives a start of "yyyy-4-30".
        if(dd == 31){
            dd = 30
        }
        if (mm == 1){
            mm = 12
            yyyy -= 1
        }else{
            mm -= 1
        }
        val previousMonth = Calendar.getInstance()
        previousMonth.add(Calendar.MONTH, -1)
        // For example, 30 March in a non-leap year stays 30 after the first clamp, then becomes 28
        // because February has 28 days, giving "yyyy-2-28". On 5 January the year is decremented,
        // giving "(year-1)-12-5".
        dd = minOf(dd, previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH))
        // Month and day are not zero-padded, so the format is "yyyy-M-d".
        val startDate = "$yyyy" + "-" + mm + "-" + dd
        val calendarEndDate = Calendar.getInstance()
        val ddd = calendarEndDate[Calendar.DAY_OF_MONTH]
        val mmm = calendarEndDate[Calendar.MONTH] + 1
        val yyyyy = calendarEndDate[Calendar.YEAR]
        // The end date is today, in the same unpadded format.
        val endDate = "$yyyyy" + "-" + mmm + "-" + ddd


        // The network call runs on the io scheduler, and results and errors are delivered on the
        // main thread.
        val disposable = apiService
            .getSmokeActivityInfo(
                currentToken,
                SmokeActivityRequest(uuid,startDate,endDate)
            )
            .flatMap(viewModel.getActivityData())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doFinally {
            }
            .subscribe(
                {
                    handleResponse(it)
                },
                {
                    it.printStackTrace()
                    // handleResponse acts only on DeviceActivityLog, so an error message string is
                    // only logged there; the user is told through a toast.
                    handleResponse(it.message)
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            )
        // Kept so that onDestroyView can dispose of a request that is still running.
        compositeDisposable.add(disposable)


    }

    override fun onDestroyView() {
        // Disposing before the binding is nulled stops a late response from reaching
        // showActivityList, which dereferences binding.
        compositeDisposable.clear()
        binding = null
        super.onDestroyView()
    }

    internal fun handleResponse(response: Any?) {
        logInfo("handleResponse() response: $response", "SmokeDetectorHome")
        // Responses of any other type, including null, are logged and otherwise ignored.
        when (response) {
            is DeviceActivityLog -> {
                try {
                    // An empty log shows a toast and leaves the list as it was.
                    if (response.activityLog.size != 0) {
                        Log.d("SmokeDetectorHome","size"+response.activityLog.size)
                        showActivityList(response.activityLog)
                    } else {
                        showLongToast(getString(R.string.no_data_available))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }

            }
        }
    }

    private fun showActivityList(arrayList : ArrayList<SmokeDetectorAlert>){
        // Each call creates a new adapter and layout manager and hands the adapter a copy of the
        // list.
        val activityListAdapter = SmokeAlertAdapter(requireContext())
        binding!!.smokeActivityTimeline.layoutManager = LinearLayoutManager(requireContext())
        binding!!.smokeActivityTimeline.adapter = activityListAdapter
        activityListAdapter.setItems(ArrayList(arrayList))
    }

    companion object
}
