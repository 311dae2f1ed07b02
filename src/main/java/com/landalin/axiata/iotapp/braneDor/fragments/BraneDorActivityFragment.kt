/*
 * Shows a device's recent socket activity and the name of its active schedule, and opens the
 * schedule screen. The device comes from the fragment arguments in onCreate. Injection then
 * happens in onViewCreated, which starts two requests: the seven-day history through the view
 * model, and the schedule list straight through the API service. Both results, including error
 * strings, reach handleResponse on the main thread, which picks what to show by the result's
 * runtime type. The shared CompositeDisposable is cleared in onDestroyView so pending requests
 * stop with the view.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketActivity
import com.landalin.axiata.iotapp.braneDor.model.SocketActivityResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes
import app.binding.BraneDorFragmentBinding
import app.di.AppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import branedor.di.BraneDorActivityComponentImpl
import branedor.di.BraneDorActivityModule
import app.ui.click.TimelineAdapter

class BraneDorActivityFragment : Fragment() {

  @Inject
  lateinit var appComponent: AppComponent

  @Inject
  lateinit var viewModel: BraneDorActivityViewModel

  @Inject
  lateinit var compositeDisposable: CompositeDisposable

  private var device: BraneDor? = null

  private var _binding: BraneDorFragmentBinding? = null
  /**
   * Valid only from onCreateView on; reading it earlier hits the null _binding and throws.
   */
  internal val binding: BraneDorFragmentBinding
    get() = _binding!!
  private val tag = "BraneDorActivityFragment"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      // Expects a BraneDor under "device". Without arguments, device stays null and the later
      // device!! uses throw.
      device = requireArguments().getSerializable("device") as BraneDor
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = BraneDorFragmentBinding.inflate(inflater, container)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection happens here, not in onCreate, so the injected fields must not be read before
    // onViewCreated runs.
    BraneDorActivityComponentImpl.builder()
      .setBraneDorActivityModule(BraneDorActivityModule(this))
      .setAppModule(IotApp.getInstance().getComponent())
      .build().injectMembers(this)

    binding.summeryControlPanel.secondButton.setOnClickListener {
      openScheduleHome()
    }

    // The progress bar is shown when the subscription starts and hidden in doFinally, which runs
    // after success, error or disposal.
    compositeDisposable.add(
      viewModel.getSocketHistory(
        appComponent.apiService(),
        appComponent.sharedPreferences(),
        device!!.topic
      )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { binding.socketProgressBar.visibility = View.VISIBLE }
        .doFinally { hideProgress() }
        .subscribe({ data -> handleResponse(data) }, { throwable ->
          throwable.printStackTrace()
          val error = getString(R.string.error_occured_please_try_later)
          showLongToast(error)
        })
    )

    val apiService = appComponent.apiService()
    val prefs = appComponent.sharedPreferences()
    val request = GenericRequestModelWithTopic(device!!.topic)
    // A missing token leaves an empty string, and the request is still sent with it.
    var userToken = ""
    prefs.getString("pref_key_auth_token", "")?.let {
      userToken = it
    }
    Log.d("SocketScheduleHomeVM", "userToken present: ${userToken.isNotEmpty()}")
    // This stream leaves the progress bar alone. SocketScheduleListHandler turns failures into the
    // ErrorModel text or a fixed message, so handleResponse receives a String for them.
    compositeDisposable.add(
      apiService.getSocketSwitchSchedule(userToken, request)
        .map { response -> SocketScheduleListHandler(response) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { }
        .doFinally { }
        .subscribe({ data -> handleResponse(data) }, { throwable ->
          throwable.printStackTrace()
          val error = getString(R.string.error_occured_please_try_later)
          showLongToast(error)
        })
    )
  }

  /**
   * A fresh adapter and layout manager are set on every call, and the adapter receives a copy of
   * the list.
   */
  private fun showActivityList(activityLog: ArrayList<SocketActivity>) {
    val adapter = TimelineAdapter(requireContext())
    val manager = LinearLayoutManager(requireContext())
    binding.socketActivityTimeline.layoutManager = manager
    binding.socketActivityTimeline.adapter = adapter
    adapter.setItems(ArrayList(activityLog))
  }

  /**
   * Chooses by runtime type: SocketScheduleListRes, SocketActivityResponse and String are handled,
   * and any other type is only logged. A null message list, or any exception inside, falls into
   * the catch and shows the generic error toast.
   */
  internal fun handleResponse(data: Any) {
    logInfo("handleResponse() response: $data", tag)
    try {
      if (data is SocketScheduleListRes) {
        val scheResponse: SocketScheduleListRes? = data
        // With code 0, the first schedule whose status is 1 names the first button. If no schedule
        // has status 1, the label is left unchanged.
        if (scheResponse!!.code.toInt() == 0) {
          for (scheduleItem in scheResponse.message!!) {
            //showing active schedule name
            if (scheduleItem.status == 1) {
              binding.summeryControlPanel.firstButtonName.text = scheduleItem.scheduleName

              break
            }
          }
        }
      } else if (data is SocketActivityResponse) {
        val resSocketActivity = data
        if (resSocketActivity.code == 0) {

          showActivityList(resSocketActivity.activityLog)

        } else {
          showLongToast("No recent activity found")
        }
      } else if (data is String) {
        val string = data
        showLongToast(string)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      val error = getString(R.string.error_occured_please_try_later)
      showLongToast(error)
    }

  }

  /**
   * Needs device to be set; if the fragment had no arguments, the !! throws before the activity
   * starts.
   */
  fun openScheduleHome() {
    val scheduleHome = Intent(context, SocketScheduleHome::class.java)
    scheduleHome.putExtra("arg_socket_schedule_home", device!!)
    startActivity(scheduleHome)

  }

  private fun hideProgress() {
    binding.socketProgressBar.visibility = View.GONE
  }

  override fun onDestroyView() {
    // clear, unlike dispose, leaves the container usable for later additions.
    compositeDisposable.clear()
    super.onDestroyView()
  }

  companion object
}
