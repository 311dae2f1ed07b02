/*
 * Shows a form, pre-filled from an existing socket schedule, for editing that schedule and sending
 * the changes to the server. onCreate reads the schedule and device from the intent extras and
 * fills the name, weekday list, switch-state label, time and repeat switch. The time picker, the
 * toggle button and the repeat switch then update the hour, minute and switchState fields.
 * updateSchedule reads those fields, builds a ScheduleUpdateReq and sends it through an RxJava
 * chain whose result or error reaches handleResponse. Injection in onCreate must run first,
 * because the request reads appComponent and compositeDisposable.
 */
package com.landalin.axiata.iotapp.braneDor

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UpdateSocketScheduleBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import com.landalin.axiata.iotapp.moko_switch.board_details.WeekDayAdapter
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import branedor.di.ActivityModule
import branedor.di.UpdateSocketScheduleComponentImpl
import java.net.SocketTimeoutException
import org.json.JSONObject
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

/**
 * Implements OnTimeSetListener, so the activity itself receives the time chosen in
 * timePickerDialog through onTimeSet.
 */
class UpdateSocketSchedule : AppCompatActivity(),TimePickerDialog.OnTimeSetListener {

    @Inject
    lateinit var appComponent: AppComponent

    private lateinit var binding: UpdateSocketScheduleBinding
    private lateinit var timePickerDialog: TimePickerDialog
    private lateinit var updateSchedule: SocketScheduleModel
    private var braneDor: BraneDor? = null

    @Inject
    lateinit var viewModel: BraneDorScheduleViewModel
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private val weekDayAdapter = WeekDayAdapter()

    /**
     * Hour and minute are kept as unpadded decimal strings and sent as they are; for example, 7:05
     * is stored as "7" and "5".
     */
    private var hour=""
    private var minute=""

    private var topic = ""
    private var deviceName= ""

    /**
     * Overwritten in onCreate from the schedule's message, then flipped by the createTurn button;
     * updateSchedule puts it into the command payload.
     */
    private var switchState="on"

    companion object{
        const val INITIAL_STATE = 0
        /**
         * Runs the button's own click listener, so the label and switchState change together
         * exactly as on a real tap.
         */
        fun toggleSwitchState(activity: UpdateSocketSchedule) { activity.binding.scheduleLayout.createTurn.callOnClick() }
    }

    fun submitUpdate() = updateSchedule()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Must run before anything reads the injected lateinit fields; otherwise appComponent or
        // compositeDisposable would throw when accessed.
        UpdateSocketScheduleComponentImpl.builder()
            .setUpdateSocketScheduleModule(ActivityModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build().injectMembers(this)

        // Both extras are required: the !! and the non-null cast throw if either is missing.
        updateSchedule = intent.getParcelableExtra("schedule_object")!!

        braneDor = intent?.extras?.getSerializable("arg_update_socket_schedule") as BraneDor

        topic = braneDor!!.topic
        deviceName = braneDor!!.name

        binding = UpdateSocketScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (binding.scheduleLayout.createTitle.toolbarTitle as TextView).text = getString(R.string.socket_schedule_update_title)

        (binding.scheduleLayout.createTitle.backIcon as ImageView).setOnClickListener { onBackPressed() }

        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.scheduleLayout.weekListView.layoutManager = linearLayoutManager
        binding.scheduleLayout.weekListView.adapter = weekDayAdapter
        // Pre-selects the saved days; updateSchedule later reads the adapter's current selection
        // back.
        weekDayAdapter.setSelectedWeekDays(updateSchedule.weekDays)

        binding.scheduleLayout.scheduleName.setText(updateSchedule.scheduleName)

        // The schedule's own action (switch_state in its message) sets the label and switchState.
        switchState = JSONObject(updateSchedule.message).getJSONObject("data").getString("switch_state")
        // Any value other than "on" shows the turn_off label.
        var statusText =getString(R.string.turn_off)
        if( switchState=="on"){
            statusText=getString(R.string.turn_on)
        }
        binding.scheduleLayout.createTurn.text = statusText

        binding.scheduleLayout.createTurn.setOnClickListener {

            // The toggle is decided by the visible label, not by switchState, so the two stay in
            // step only while every change goes through this listener.
            if((binding.scheduleLayout.createTurn.text.toString()) == getString(R.string.turn_on)){
                binding.scheduleLayout.createTurn.text = getString(R.string.turn_off)
                switchState="off"
            }else{
                binding.scheduleLayout.createTurn.text = getString(R.string.turn_on)
                switchState="on"
            }
        }

        binding.scheduleLayout.createSocketName.text = deviceName

        val calendar: Calendar = Calendar.getInstance()
        // The stored hour is on a 24-hour clock; for example, "14" and "30" display as "2:30 PM"
        // with the "h:mm a" pattern.
        val hour = updateSchedule.hour.toInt()
        val minute = updateSchedule.minute.toInt()
        val df: DateFormat = SimpleDateFormat("h:mm a")

        this.hour=hour.toString()
        this.minute=minute.toString()

        calendar.set(Calendar.HOUR_OF_DAY,hour)
        calendar.set(Calendar.MINUTE, minute)

        binding.scheduleLayout.createTime.text = df.format(calendar.time)

        // The final false requests a 12-hour picker, opened at the saved time.
        timePickerDialog = TimePickerDialog(
            this,this,hour,minute, false
        )

        binding.scheduleLayout.createTime.setOnClickListener {
            showTimePicker()
        }

        // Registered before the switch is set at the end of onCreate, so that programmatic change
        // also updates the repeat label when it changes the checked state.
        binding.scheduleLayout.socketRepeatTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
            updateRepeatLabel(isChecked)
        }

        val repeated = updateSchedule.repeated.toInt()

        var isRepeated: Boolean
        // Only the value 1 counts as repeated; 0 or any other number shows the switch off.
        isRepeated = when (repeated) {

             1 -> {
                 true
            }
            else -> {
                false
            }

        }
        binding.scheduleLayout.socketRepeatTypeSwitch.isChecked = isRepeated

        binding.scheduleLayout.saveScheduleButton.text = getString(R.string.update)
        binding.scheduleLayout.saveScheduleButton.setOnClickListener {
            updateSchedule()
        }
    }

    fun updateRepeatLabel (isChecked:Boolean){
        if(isChecked){

            binding.scheduleLayout.repeatTypeText.text = getString(R.string.repeated)

        }else{

            binding.scheduleLayout.repeatTypeText.text = getString(R.string.once)

        }
    }

    fun showTimePicker(){

        timePickerDialog.show()

    }

    private fun hideProgress(){
        binding.progressBar.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Clearing disposes any request still in flight, so its callbacks do not touch the views
        // of a destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Stores the picked time for the next request and redraws the label in the same format used in
     * onCreate.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar: Calendar = Calendar.getInstance()
        this.hour=hourOfDay.toString()
        this.minute=minute.toString()
        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        val df: DateFormat = SimpleDateFormat("h:mm a")
        binding.scheduleLayout.createTime.text = df.format(calendar.time)
    }

    private fun updateSchedule(){


        // Checks weekdays first, then a non-blank name; the request is sent only when both checks
        // pass.
        if(weekDayAdapter.getSelectedWeekDays().size<1){

            showShortToast(getString(R.string.select_weekday))

        }else if((binding.scheduleLayout.scheduleName.text.toString().trim()).isEmpty()){

            showShortToast(getString(R.string.please_enter_schedule_name))

        }else{

            var weekDays=""

            // Joins the selected days with commas and no spaces; for example, days a and b become
            // "a,b".
            weekDayAdapter.getSelectedWeekDays().forEachIndexed { index, weekDay ->
                weekDays =if(index==0){
                    weekDays +weekDay
                }else{
                    weekDays +","+weekDay
                }
            }

            // With limit 3, "x/abc/y/z" splits into ["x","abc","y/z"], giving id "abc"; the topic
            // must contain at least one "/" or topics[1] throws.
            val topics = topic.split("/", limit = 3)

            val id = topics[1]

            val scheduleID= updateSchedule.scheduleID

            val publishTopic = topic+"/app_to_device"

            // Command payload that sets the socket's switch state
            val payload = "{\"msg_id\":2001,\"id\":\""+id+"\",\"data\": {\"switch_state\":\""+switchState+"\"}}"

            // Encodes the switch as "1" or "0", the same values onCreate parses back into the
            // switch.
            val repeated = if(binding.scheduleLayout.socketRepeatTypeSwitch.isChecked){
                "1"
            }else{
                "0"
            }

            val schedule = binding.scheduleLayout.scheduleName.text.toString()

            val scheduleData= ScheduleUpdateReq(scheduleID, topic,
                publishTopic, payload, hour, minute,repeated, weekDays, schedule, 1)

            val apiService = appComponent.apiService()
            val prefs = appComponent.sharedPreferences()
            // A missing token is sent as an empty string.
            val userToken = prefs.getString("pref_key_auth_token", "") ?: ""

            // The network call runs on the io scheduler and results arrive on the main thread.
            // Each response passes through UpdateSocketScheduleResponseMapper before
            // handleResponse. The Disposable is added to compositeDisposable so onDestroy can
            // cancel it.
            apiService.updateScheduleEntry(userToken, scheduleData)
                .map<Any> { response ->
                    UpdateSocketScheduleResponseMapper(response)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.progressBar.visibility = View.VISIBLE
                }
                .doFinally {
                    // doFinally hides the progress bar after success, after an error, or when the
                    // subscription is disposed.
                    hideProgress()
                }
                .subscribe({ data ->
                    handleResponse(data)
                }, { error ->
                    if (error is UnknownHostException) {
                        // Errors are turned into message strings, and handleResponse shows any
                        // String directly as a toast.
                        handleResponse(getString(R.string.data_connection_error))
                    } else if (error is SocketTimeoutException) {
                        handleResponse(getString(R.string.text_request_time_out_try_again))
                    } else {
                        handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                })
                .let {
                    compositeDisposable.add(it)
                }
        }

    }

    /**
     * Acts on the response by type. A ScheduleUpdateRes with code 0 shows success and closes the
     * screen. Any other code shows the server's error text, or a generic failure if that text is
     * empty. A String is shown as it is, and any other type is ignored. A code that cannot be
     * parsed as an Int is caught and shown as the generic error.
     */
    private fun handleResponse(response: Any?) {
        logDebug("handleResponse() response: ${response.toString()}", "UpdateSocketSchedule")
        try {
            if (response is ScheduleUpdateRes) {
                if (response.code.toInt() == 0) {
                    showLongToast(getString(R.string.switch_update_success))
                    finish()
                } else {
                    // Comparing with true treats a null error the same as an empty one.
                    if (true == response.error?.isNotEmpty()) {
                        showLongToast(response.error.toString())
                    } else {
                        showLongToast(getString(R.string.switch_update_failed))
                    }
                }
            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }
}
