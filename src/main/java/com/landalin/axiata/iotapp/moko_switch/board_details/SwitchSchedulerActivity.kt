/*
 * Lets the user build a timed on/off schedule for a three-switch board that arrives as an intent
 * extra. onCreate injects dependencies, reads the board, loads stored switch names on a background
 * thread and wires up the controls. Save validates the form and builds a request from the switch
 * states, time, repeat flag, week days and name. The view model sends it, and both the reply and
 * any network error go to handleResponse, which shows a toast and closes the screen on success.
 * All subscriptions are collected in compositeDisposable, which onDestroy clears.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SwitchSchedulerActivityBinding
import app.di.AppComponent
import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.moko_switch.MokoSwitchBoardModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelReq
import com.landalin.axiata.iotapp.model.moko_switch.SwitchCreateScheduleRes
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import di.mokoswitch.ActivityModule
import di.mokoswitch.DaggerActivityComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SwitchSchedulerActivity : AppCompatActivity() {

    /**
     * These lateinit fields are filled by the Dagger inject call in onCreate. Reading them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var compositeDisposable: CompositeDisposable
    lateinit var appComponent: AppComponent
    lateinit var viewModel: SwitchSchedulerActivityVM
    private lateinit var mokoSwitchBoardModel: MokoSwitchBoardModel
    private val switchAdapter: WeekDayAdapter = WeekDayAdapter()

    lateinit var binding: SwitchSchedulerActivityBinding

    /**
     * An empty string means the picker has not changed since the screen opened, so save reads the
     * picker directly. Values are plain decimal strings, so 7 stays "7", not "07".
     */
    private var selectedHour = ""
    private var selectedMinute = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the view model and component are used below.
        DaggerActivityComponent.builder().activityModule(
            ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build().inject(this)

        // The screen requires this extra. If it is missing, the `!!` throws. If it is of another
        // type, the cast fails.
        mokoSwitchBoardModel =
            intent.getParcelableExtra<Parcelable>("switch_board_object")!! as MokoSwitchBoardModel

        binding = SwitchSchedulerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.schedule_switch)

        // The names are looked up by the board's device topic. The query runs on the io scheduler,
        // and results are handled on the main thread. A null list is skipped, and a failure shows
        // its message or a generic fallback.
        viewModel.getSwitches(appComponent.dao(), mokoSwitchBoardModel.deviceTopic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ switches ->
                switches?.let {
                    updateSwitchNames(switches)
                }
            },{
                val message = it.message ?: getString(R.string.something_went_wrong)
                showActivityLongSnackbar(message)
            }).also { compositeDisposable.add(it) }


        binding.weekList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.weekList.adapter = this.switchAdapter

        binding.saveScheduleButton.setOnClickListener {
            // Checks run in order and stop at the first failure. A missing week day wins over a
            // blank name, and nothing is sent until both pass.
            if (switchAdapter.getSelectedWeekDays().size < 1) {
                showShortToast(getString(R.string.select_weekday))
            } else if (binding.scheduleNameInput.text.toString().trim().isEmpty()) {
                showShortToast(getString(R.string.please_enter_schedule_name))
            } else {
                val jsonObject = JsonObject()
                // Each of the three toggles becomes an "on" or "off" value under its own key. The
                // object is sent as a JSON string.
                jsonObject.addProperty("switch_state_01", if (binding.switchSc1.isChecked) "on" else "off")
                jsonObject.addProperty("switch_state_02", if (binding.switchSc2.isChecked) "on" else "off")
                jsonObject.addProperty("switch_state_03", if (binding.switchSc3.isChecked) "on" else "off")
                // Comma-separated list of the selected week days
                var weekDays = ""
                // The first day starts the string and later days are appended after a comma. For
                // example, selected days a, b, c give "a,b,c".
                switchAdapter.getSelectedWeekDays().forEachIndexed { index, weekDay ->
                    weekDays = if (index == 0) {
                        weekDay
                    }
                    else {
                        "$weekDays,$weekDay"
                    }

                }

                // Arguments are positional. The second is the device topic with
                // "/app/switch_state" appended. The repeat flag is "1" when repeated and "0" when
                // once.
                val req = ScheduleModelReq(
                    mokoSwitchBoardModel.deviceTopic,
                    "${mokoSwitchBoardModel.deviceTopic}/app/switch_state",
                    jsonObject.toString(), if (selectedHour.isEmpty()) binding.timePicker.hour.toString() else selectedHour,
                    if (selectedMinute.isEmpty()) binding.timePicker.minute.toString() else  selectedMinute,
                    if (binding.switchRepeatType.isChecked)"1" else "0",weekDays,binding.scheduleNameInput.text.toString())
                viewModel.createSwitchSchedule(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),
                    req
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding.progressBar.setVisibility(View.VISIBLE) }
                    .doAfterTerminate { binding.progressBar.setVisibility(View.GONE) }
                    .subscribe(
                        { data ->
                            handleResponse(data)
                        },
                        { error ->
                            if (error is UnknownHostException) {
                                // Errors become message strings and go through handleResponse, so
                                // they reach the user the same way a server message does.
                                handleResponse(getString(R.string.data_connection_error))
                            } else if (error is SocketTimeoutException) {
                                handleResponse(getString(R.string.text_request_time_out_try_again))
                            } else {
                                handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        }
                    ).also { compositeDisposable.add(it) }
            }
        }




        // Each label tracks its toggle's state for display only. The request reads the toggles
        // themselves.
        binding.switchSc1.setOnCheckedChangeListener { _, isChecked ->
            binding.switchScText1.text = getString(if (isChecked) R.string.switch_on else  R.string.switch_off)
        }

        binding.switchSc2.setOnCheckedChangeListener { _, isChecked ->
            binding.switchScText2.text = getString(if (isChecked) R.string.switch_on else  R.string.switch_off)
        }
        binding.switchSc3.setOnCheckedChangeListener { _, isChecked ->
            binding.switchScText3.text = getString(if (isChecked) R.string.switch_on else  R.string.switch_off)
        }
        binding.switchRepeatType.setOnCheckedChangeListener { _, isChecked ->
            binding.repeatTypeText.text = getString(if (isChecked) R.string.repeated else  R.string.once)
        }

        // This fires only when the user changes the time, which is why the stored values can still
        // be empty at save.
        binding.timePicker.setOnTimeChangedListener { view, hour, minute ->
            selectedHour = hour.toString()
            selectedMinute = minute.toString()

        }


    }

    /**
     * Names are matched to the three labels by list position. Entries past the third are ignored,
     * and with fewer than three entries the remaining labels keep their layout text.
     */
    private fun updateSwitchNames(switches: List<SwitchModel>) {
        switches.forEachIndexed { index, switchModel ->
            when(index) {
                0 -> binding.switchName1.text = switchModel.switchName
                1 -> binding.switchName2.text = switchModel.switchName
                2 -> binding.switchName3.text = switchModel.switchName


            }
        }
    }

    /**
     * Takes either a SwitchCreateScheduleRes or a message String. Any other type is logged and
     * then ignored.
     */
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", "SwitchSchedulerActivity")
        try {
            if (response is SwitchCreateScheduleRes) {
                // A null code throws here, is caught below and shows the generic error toast.
                if (response.code!!.toInt() == DEFAULT_VALUE) {
                    showLongToast(getString(R.string.switch_schedule_success))
                    // The screen closes only on success. On failure the form stays filled so the
                    // user can try again.
                    finish()
                } else {
                    // The server's own message is preferred, with a fixed failure text when it is
                    // null or empty.
                    if (!response.message.isNullOrEmpty()) {
                        showLongToast(response.message)
                    } else {
                        showLongToast(getString(R.string.switch_schedule_failed))
                    }
                }
            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    companion object {
        /**
         * The response code that counts as a successful schedule creation.
         */
        const val DEFAULT_VALUE = 0
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar up arrow closes this screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks do not touch views after the
        // activity is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
