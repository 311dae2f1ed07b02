/*
 * Lets the user edit an existing switch schedule and send the changed schedule to the server.
 * onCreate takes the schedule request passed in the intent, shows its stored values in the form,
 * and watches the local switch table so the three switch labels show the board's current switch
 * names. The companion functions handle the form events. onUpdateClicked checks the input and
 * writes the form back into that same request object. It then sends the request through the API
 * service, and handleResponse either closes the screen on success or shows a message. Every Rx
 * subscription goes into compositeDisposable, which onDestroy clears.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import app.binding.SwitchSchedulerActivityBinding
import app.di.AppComponent
import di.mokoswitch.ActivityModule
import di.mokoswitch.DaggerActivityComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class UpdateSchedulerActivity : AppCompatActivity() {
    /**
     * Holds which weekdays are selected; onCreate fills it from the stored schedule and
     * onUpdateClicked reads it back.
     */
    private val weekdaySelector = WeekDayAdapter()

    @Inject
    lateinit var viewModel: BoardSettingsAndroidViewModel
    private lateinit var binding: SwitchSchedulerActivityBinding
    private lateinit var updateReq: ScheduleUpdateReq
    /**
     * An empty string means the time picker has not reported a change yet, so onUpdateClicked
     * reads the picker directly instead.
     */
    private var hour: String = ""
    private var minute: String = ""

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var appComponent: AppComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerActivityComponent.builder()
            .activityModule(ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // The caller must pass the schedule under "schedule_object"; if it is missing, the
        // non-null assertion throws and the activity crashes.
        updateReq = intent.getParcelableExtra("schedule_object")!!


        binding = SwitchSchedulerActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        title = getString(R.string.edit_schedule)
        binding.saveScheduleButton.text = getString(R.string.update_schedule)

        // Only switches of the board named by the schedule's device topic are observed;
        // distinctUntilChanged skips emissions equal to the last list, so the labels are not
        // rewritten needlessly.
        val observed = appComponent.dao().observeSwitchesByBoard(updateReq.deviceTopic).distinctUntilChanged()
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
        val observer = observed
            .subscribe(
                { switchList -> if (switchList != null) updateSwitchNames(this, switchList) },
                { throwable ->
                    val errorMessage = throwable.message ?: getString(R.string.something_went_wrong)
                    showActivityLongSnackbar(
                        errorMessage
                    )
                })
        // Kept in the shared disposable so onDestroy stops the database observation.
        compositeDisposable.add(observer)


        binding.weekList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.weekList.adapter = weekdaySelector

        // The listeners are registered before the stored values are applied below, so applying
        // those values can already update the state texts.
        binding.saveScheduleButton.setOnClickListener { onUpdateClicked(this) }

        binding.switchSc1.setOnCheckedChangeListener { _, isChecked -> setSwitch1StateText(this, isChecked) }
        binding.switchSc2.setOnCheckedChangeListener { _, isChecked -> setSwitch2StateText(this, isChecked) }
        binding.switchSc3.setOnCheckedChangeListener { _, isChecked -> setSwitch3StateText(this, isChecked) }

        binding.switchRepeatType.setOnCheckedChangeListener { _, isChecked ->
            setRepeatText(
                this, isChecked
            )
        }

        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
            onTimeChanged(
                this, hourOfDay, minuteOfHour
            )
        }


        // The message must be a JSON object holding all three switch_state keys; if a key is
        // missing, the lookup gives null and asString throws, so onCreate fails.
        val jsonObject = JsonParser().parse(updateReq.message).asJsonObject
        // A switch counts as on only for the exact string "on"; any other value leaves it
        // unchecked. The state text listener fires only when the checked state actually changes.
        binding.switchSc1.isChecked = jsonObject["switch_state_01"].asString == "on"
        binding.switchSc2.isChecked = jsonObject["switch_state_02"].asString == "on"
        binding.switchSc3.isChecked = jsonObject["switch_state_03"].asString == "on"

        // repeated, hour and minute are numeric strings; a non-numeric value throws
        // NumberFormatException here.
        binding.switchRepeatType.isChecked = Integer.parseInt(updateReq.repeated) == 1
        binding.timePicker.hour = Integer.parseInt(updateReq.hour)
        binding.timePicker.minute = Integer.parseInt(updateReq.minute)

        binding.scheduleNameInput.setText(updateReq.scheduleName)

        weekdaySelector.setSelectedWeekDays(updateReq.weedDays)
    }


    companion object {
        const val NO_ERROR_CODE = 0

        /**
         * Checks run in order: at least one weekday, then a name that is not blank after trimming.
         * The first check that fails shows a toast and stops, so no request is sent.
         */
        fun onUpdateClicked(activity: UpdateSchedulerActivity) {
            val weeks = activity.weekdaySelector.getSelectedWeekDays()
            if (weeks.size < 1) {
                showShortToast(activity.getString(R.string.select_weekday))
                return
            } else if (activity.binding.scheduleNameInput.text.toString().trim()
                    .length == 0) {
                showShortToast(activity.getString(R.string.please_enter_schedule_name))
                return
            }

            val jsonObject = JsonObject()
            jsonObject.addProperty(
                "switch_state_01",
                if (activity.binding.switchSc1.isChecked) "on" else "off"
            )
            jsonObject.addProperty(
                "switch_state_02",
                if (activity.binding.switchSc2.isChecked) "on" else "off"
            )
            jsonObject.addProperty(
                "switch_state_03",
                if (activity.binding.switchSc3.isChecked) "on" else "off"
            )

            // Joins the selected days with commas and no trailing separator; for example, a
            // selection of a, b and c becomes "a,b,c".
            var weeksStr = ""

            for ((index, week) in weeks.withIndex()) {
                weeksStr = if (index == 0) {
                    weeksStr + week
                } else weeksStr + "," + week
            }

            // Changes the request received in onCreate in place, so fields the form does not touch
            // keep their stored values. Hour and minute are written without zero padding, so 9:05
            // is sent as "9" and "5".
            with(activity.updateReq) {
                message = jsonObject.toString()
                hour =
                    if (activity.hour.isEmpty()) activity.binding.timePicker.hour.toString() else activity.hour
                minute =
                    if (activity.minute.isEmpty()) activity.binding.timePicker.minute.toString() else activity.minute

                repeated = if (activity.binding.switchRepeatType.isChecked) "1" else "0"
                weedDays = weeksStr
                scheduleName = activity.binding.scheduleNameInput.text.toString()
                status = 1
            }


            // The auth token comes from shared preferences; if no token is stored, an empty string
            // is sent.
            val call = activity.appComponent.apiService().updateScheduleEntry(
                activity.appComponent.sharedPreferences().getString(
                    "pref_key_auth_token", ""
                ).orEmpty(), activity.updateReq
            )

            // the response is mapped to its body or error text, which handleResponse sorts out
            val observed = call.map { UpdateSchedulerResponseHandler(it) }.subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).doOnSubscribe { activity.binding.progressBar.visibility = View.VISIBLE }
                .doFinally { hideLoading(activity) }
                .subscribe({ data -> dispatchResponse(activity, data) }, { e ->
                    when (e) {
                        is UnknownHostException -> dispatchResponse(
                            activity, activity.getString(
                                R.string.data_connection_error
                            )
                        )
                        is SocketTimeoutException -> dispatchResponse(
                            activity,
                            activity.getString(R.string.text_request_time_out_try_again)
                        )
                        else -> dispatchResponse(
                            activity, activity.getString(
                                R.string.error_occured_please_try_later
                            )
                        )
                    }
                })

            // Registered so that leaving the screen disposes the pending request; doFinally then
            // still hides the progress bar.
            activity.compositeDisposable.add(observed)
        }

        private fun hideLoading(activity: UpdateSchedulerActivity) {
            activity.binding.progressBar.visibility = View.GONE
        }

        /**
         * Checked means the schedule repeats; unchecked means it runs once, matching the "1"/"0"
         * value sent in repeated.
         */
        private fun setRepeatText(activity: UpdateSchedulerActivity, isChecked: Boolean) {
            if (isChecked) {
                activity.binding.repeatTypeText.text = activity.getString(R.string.repeated)
            } else {
                activity.binding.repeatTypeText.text = activity.getString(R.string.once)
            }
        }

        private fun setSwitch3StateText(activity: UpdateSchedulerActivity, isChecked: Boolean) {
            if (isChecked) {
                activity.binding.switchScText3.text = activity.getString(R.string.switch_on)
            } else {
                activity.binding.switchScText3.text = activity.getString(R.string.switch_off)
            }
        }

        private fun setSwitch2StateText(activity: UpdateSchedulerActivity, isChecked: Boolean) {
            if (isChecked) {
                activity.binding.switchScText2.text = activity.getString(R.string.switch_on)
            } else {
                activity.binding.switchScText2.text = activity.getString(R.string.switch_off)
            }
        }

        private fun setSwitch1StateText(activity: UpdateSchedulerActivity, isChecked: Boolean) {
            if (isChecked) {
                activity.binding.switchScText1.text = activity.getString(R.string.switch_on)
            } else {
                activity.binding.switchScText1.text = activity.getString(R.string.switch_off)
            }
        }

        /**
         * Stores the raw picker values as strings; onUpdateClicked prefers these over reading the
         * picker.
         */
        private fun onTimeChanged(activity: UpdateSchedulerActivity, hour: Int, minute: Int) {
            activity.hour = hour.toString()
            activity.minute = minute.toString()
        }

        /**
         * Only the first three entries are used, by position; extra switches are ignored, and with
         * fewer than three the remaining labels keep their previous text.
         */
        private fun updateSwitchNames(activity: UpdateSchedulerActivity, it: List<SwitchModel>) {
            it.forEachIndexed { index, switchModel ->
                when (index) {
                    0 -> activity.binding.switchName1.text = switchModel.switchName
                    1 -> activity.binding.switchName2.text = switchModel.switchName
                    2 -> activity.binding.switchName3.text = switchModel.switchName
                }

            }
        }

        /**
         * Lets the companion's Rx callbacks reach the instance's private handleResponse; network
         * errors arrive here already turned into message strings.
         */
        private fun dispatchResponse(activity: UpdateSchedulerActivity, data: Any) {
            activity.handleResponse(data)
        }
    }


    /**
     * A ScheduleUpdateRes whose code equals NO_ERROR_CODE closes the screen after a success toast.
     * Any other code shows the server's error text, or a generic failure text if that is empty. A
     * String is shown as it is, and any other type is ignored. If the code conversion or anything
     * else throws, the generic error toast is shown instead.
     */
    private fun handleResponse(response: Any?) {
        logError("handleResponse() response: $response", "SwitchSchedulerActivity")

        try {
            when (response) {
                is ScheduleUpdateRes -> {
                    if (response.code.toInt() == NO_ERROR_CODE) {
                        showLongToast(getString(R.string.switch_update_success))
                        finish()
                    } else {
                        if (response.error.isNullOrEmpty())
                            showLongToast(getString(R.string.switch_update_failed))
                        else
                            showLongToast(response.error)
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


    /**
     * Clearing disposes both the switch-name observation and any running update request before the
     * activity is torn down.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * The action bar's up arrow only finishes this screen; the super call still runs for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
