/*
 * Activity that builds a timed on/off schedule for one socket and posts it to the backend.
 * onCreate injects dependencies, reads a BraneDor from the launching intent, wires the views and
 * seeds the schedule time with the current time. The time picker, turn button and repeat switch
 * then update the hour, minute and switchState fields. setSchedule checks the input, sends a
 * SocketScheduleModelReq on the io scheduler and routes the outcome on the main thread to
 * handleResponse, which finishes the activity on success. compositeDisposable holds the request
 * and is cleared in onDestroy.
 */
package com.landalin.axiata.iotapp.braneDor

import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.google.gson.Gson
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.moko_switch.SwitchCreateScheduleRes
import com.landalin.axiata.iotapp.moko_switch.board_details.WeekDayAdapter
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModelReq
import databinding.ActivitySocketScheduleCreateBinding
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import retrofit2.Response
import branedor.di.ActivityModule2
import branedor.di.SocketScheduleCreateComponentImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocketScheduleCreate : AppCompatActivity(), TimePickerDialog.OnTimeSetListener {

    private lateinit var timePickerDialog: TimePickerDialog
    /**
     * Hour and minute are kept as unpadded 24-hour strings, so 9:05 PM is stored as "21" and "5"
     * and sent that way.
     */
    private var hour = ""
    private var minute = ""

    private lateinit var binding: ActivitySocketScheduleCreateBinding

    private lateinit var braneDor: BraneDor
    private var topic = ""
    private var socketName = ""
    private val weekdayAdapter = WeekDayAdapter()
    /**
     * Written into the device payload; it starts as "on" and changes only through
     * toggleSwitchState.
     */
    private var switchState = "on"

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var viewModel: BraneDorSupportViewModel

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because appComponent, viewModel and compositeDisposable are
        // lateinit and are filled by injectMembers.
        val componentBuilder = SocketScheduleCreateComponentImpl.builder()
        componentBuilder.setSocketScheduleCreateModule(ActivityModule2(this))
        componentBuilder.setAppModule(IotApp.getInstance().getComponent())
        componentBuilder.build().injectMembers(this)

        // The cast throws if the launching intent has no BraneDor under this key.
        braneDor =
            intent?.extras?.getSerializable("arg_socket_schedule_create") as BraneDor
        // setSchedule later reads the second "/"-separated segment of this topic, so a topic
        // without a "/" fails there.
        topic = braneDor.topic
        socketName = braneDor.name

        binding = ActivitySocketScheduleCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.socketScheduleLayout.createTitle.toolbarTitle as TextView).text =
            getString(R.string.socket_schedule_create_title)

        binding.socketScheduleLayout.createTitle.backIcon.setOnClickListener {
            onBackPressed()
        }

        binding.socketScheduleLayout.weekListView.apply {
            layoutManager = LinearLayoutManager(this@SocketScheduleCreate, RecyclerView.HORIZONTAL, false)
            adapter = weekdayAdapter
        }
        binding.socketScheduleLayout.createTurn.setOnClickListener { toggleSwitchState() }
        binding.socketScheduleLayout.createSocketName.text = socketName

        //init default current time for schedule
        val timeStamp = Calendar.getInstance()
        // Until the user picks a time, the schedule defaults to the current hour and minute.
        val defaultHour = timeStamp.get(Calendar.HOUR_OF_DAY)
        val defaultMinute = timeStamp.get(Calendar.MINUTE)
        // Display only, in the default locale; a time of 21:05 shows as "9:05 PM", while the
        // request uses the hour and minute fields.
        val timeFormat = SimpleDateFormat("h:mm a")
        hour = defaultHour.toString()
        minute = defaultMinute.toString()
        binding.socketScheduleLayout.createTime.text =
            timeFormat.format(timeStamp.time)
        timePickerDialog =
            TimePickerDialog(this, this, defaultHour, defaultMinute, false)
        binding.socketScheduleLayout.createTime.setOnClickListener {
            showTimePicker()
        }

        // The label is cosmetic; setSchedule reads the switch's checked state directly.
        binding.socketScheduleLayout.socketRepeatTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateRepeatLabel(isChecked)
        }

        binding.socketScheduleLayout.saveScheduleButton.setOnClickListener {
            setSchedule()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Disposing the pending request keeps its callbacks from touching the binding after the
        // activity is gone.
        compositeDisposable.clear()
        super.onDestroy()
    }

    fun setSchedule() {

        // Weekdays are checked before the name, so each tap shows at most one toast.
        if (weekdayAdapter.getSelectedWeekDays().size < 1) {
            showShortToast(getString(R.string.select_weekday))
        } else if (binding.socketScheduleLayout.scheduleName.text.toString().trim().isEmpty()) {
            showShortToast(getString(R.string.please_enter_schedule_name))
        } else {

            // Joins the selected days with commas and no spaces; for example, [1, 3, 5] becomes
            // "1,3,5".
            var daysString = ""
            weekdayAdapter.getSelectedWeekDays().forEachIndexed { index, item ->
                daysString = if (index == 0)
                    daysString.plus(item)
                else daysString.plus(",$item")
            }
            // The split is limited to three parts; for example, "a/b/c/d" becomes ["a", "b",
            // "c/d"], giving thingName "b".
            val thingName = topic.split("/", limit = 3)[1]
            val topicForDevice = "$topic/app_to_device"
            // Raw JSON built by string templating; thingName and switchState are inserted without
            // escaping.
            val sendPayload =
                """{"msg_id":2001,"id":"$thingName","data": {"switch_state":"$switchState"}}"""
            val repeatScheduleValue =
                if (binding.socketScheduleLayout.socketRepeatTypeSwitch.isChecked) 1 else 0
            // The name is checked after trimming but is sent untrimmed.
            val scheduleName = binding.socketScheduleLayout.scheduleName.text.toString()
            val scheduleData =
                SocketScheduleModelReq(
                    topic,
                    topicForDevice,
                    sendPayload,
                    hour,
                    minute,
                    repeatScheduleValue.toString(),
                    daysString,
                    scheduleName

                )

            // A missing token becomes an empty string; the log shows only "empty" or a mask, never
            // the token itself.
            val userToken = appComponent.sharedPreferences().getString("pref_key_auth_token", "").orEmpty()
            Log.d("SocketScheduleCreateVM", "userToken: ${if (userToken.isEmpty()) "empty" else "***"}")
            // Network failures go to the error callback and are turned into localized strings:
            // UnknownHostException and SocketTimeoutException get specific messages, and anything
            // else gets a generic one.
            appComponent.apiService().addSocketSchedule(userToken, scheduleData)
                .map { response: Response<SwitchCreateScheduleRes> ->
                    try {
                        // The map step emits a SwitchCreateScheduleRes on success or a String
                        // message on failure, which is why handleResponse takes Any.
                        if (response.isSuccessful) return@map response.body() as SwitchCreateScheduleRes
                        val gson = Gson()
                        val errorMessage: ErrorModel =
                            gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("onError: $errorMessage", "SocketScheduleCreateVM")
                        // If the error body cannot be parsed, or parses to null, the exception
                        // lands in the catch block, which yields a fixed fallback message.
                        return@map errorMessage.error
                    } catch (e: Exception) {
                        "Error Occurred!! Please try later."
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.pbSwitchDetails.visibility = View.VISIBLE }
                .doFinally {
                    // doFinally runs on success, error or disposal, so the progress bar shown in
                    // doOnSubscribe is always hidden again.
                    hideProgress()
                }
                .subscribe(
                    { data ->
                        handleResponse(data)
                    }, { error ->
                        when (error) {
                            is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                            is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                            else -> handleResponse(getString(R.string.error_occured_please_try_later))
                        }
                    }
                ).let { compositeDisposable.add(it) }
        }
    }

    private fun hideProgress() {
        binding.pbSwitchDetails.visibility = View.GONE
    }

    fun updateRepeatLabel(isRepeat: Boolean) {
        if (isRepeat) {
            binding.socketScheduleLayout.repeatTypeText.text = getString(R.string.repeated)
        } else {
            binding.socketScheduleLayout.repeatTypeText.text = getString(R.string.once)
        }
    }

    private fun showTimePicker() {
        timePickerDialog.show()
    }

    /**
     * The dialog callback stores the new values for the request and re-renders the label, using
     * today's date only for formatting.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val timeStamp = Calendar.getInstance()
        hour = hourOfDay.toString()
        this.minute = minute.toString()
        timeStamp[Calendar.HOUR_OF_DAY] = hourOfDay
        timeStamp[Calendar.MINUTE] = minute
        val timeFormat = SimpleDateFormat("h:mm a")
        binding.socketScheduleLayout.createTime.text =
            timeFormat.format(timeStamp.time)
    }

    private fun toggleSwitchState() {

        // The next state comes from comparing the button's current text with the turn_on string:
        // that text flips the label to turn_off and sets "off", and any other text sets "on".
        if (binding.socketScheduleLayout.createTurn.text.toString() == getString(R.string.turn_on)) {
            binding.socketScheduleLayout.createTurn.text = getString(R.string.turn_off)
            switchState = "off"
        } else {
            binding.socketScheduleLayout.createTurn.text = getString(R.string.turn_on)
            switchState = "on"
        }

    }

    private fun handleResponse(response: Any?) {
        logDebug("handleResponse() response: $response", TAG)

        try {
            when (response) {
                is SwitchCreateScheduleRes -> {
                    // The code string is parsed as an integer, and 0 means success. A non-numeric
                    // code throws, which the catch below turns into the generic toast.
                    if (response.code.toInt() == 0) run {
                        showLongToast(getString(R.string.switch_schedule_success))
                        finish()
                    } else {
                        val errorMessage = response.message
                        // A server message is shown when present; otherwise a fixed failure string
                        // is used.
                        if (!errorMessage.isNullOrEmpty()) {
                            showLongToast(errorMessage)
                        } else showLongToast(getString(R.string.switch_schedule_failed))
                    }
                }
                is String -> {
                    // Strings come from the map step or the error callback and are shown as they
                    // are. Any other type, including null, shows nothing.
                    showLongToast(response)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    companion object {
        private const val TAG = "SocketScheduleCreate"
        const val DEFAULT_VALUE = 0
    }

}
