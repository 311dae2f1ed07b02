/*
 * Shows a list of intelligent-switch devices and a delay spinner so the user can link one device
 * to a motion sensor. onCreate injects the dependencies, reads the motion topic from the intent,
 * and subscribes to the device stream that fills the list. Checking a row calls selectDevice,
 * which marks one device with STATE 1 and records its index. The button then builds the light,
 * device and delay topics from the motion topic and the chosen device's TOPIC, and sends them with
 * the spinner's delay through the view model.
 */
package com.landalin.axiata.iotapp.motionSensor

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showActivitySnackbar
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.user_devices.Device

import databinding.ActivityMotionSensorManagerBinding

import app.di.AppComponent

import injection.DaggerMotionSensorComponent
import injection.MotionSensorModule

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MotionSensorManagerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMotionSensorManagerBinding
    /**
     * Holds the same devices the adapter shows, so selectedPosition can index into it.
     */
    private var devices = ArrayList<Device>()
    @Inject
    lateinit var viewModel: MotionSensorManagerActivityVM
    /**
     * A value of -1 means no device has been picked yet, and addDeviceToMotionSensor refuses to
     * send until this changes.
     */
    private var selectedPosition = -1
    @Inject
    lateinit var adapter: DeviceListAdapter
    private var motionTopic = ""
    /**
     * Holds the spinner's item text, which is sent unchanged as the delay value.
     */
    var delay = "5"
    @Inject
    lateinit var appComponent: AppComponent
    private var deviceDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotionSensorManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = "Configure Motion Sensor"

        // Injection has to run before any use of viewModel, adapter or appComponent, because
        // reading those lateinit fields earlier throws UninitializedPropertyAccessException.
        DaggerMotionSensorComponent.builder()
            .module(MotionSensorModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build().inject(this)

        // The !! throws NullPointerException if the activity is started without the "motion_topic"
        // extra.
        motionTopic = intent.getStringExtra("motion_topic")!!
        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceList.adapter = adapter

        // The query runs on the computation scheduler, and its results come back on the main
        // thread because they update the adapter. Each emission replaces the list and clears every
        // STATE.
        deviceDisposable = viewModel.getDeviceByCategory(
            appComponent.dao(),
            DeviceCategory.INTELLIGENT_SWITCH.category
        ).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    devices.clear()
                    devices.addAll(it)
                    clearDeviceStates()
                    adapter.setDevices(it)
                }
            }, {
                it.printStackTrace()
            })

        ArrayAdapter.createFromResource(
            this,
            R.array.motion_sensor_delay,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spMotionDelay.adapter = adapter
            // Starts on the second entry of R.array.motion_sensor_delay.
            binding.spMotionDelay.setSelection(1)
            binding.spMotionDelay.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    parent?.let {
                        delay = it.getItemAtPosition(position).toString()
                        // Only writes the label when it differs from the one already shown.
                        if(binding.tvDelay.text != "Delay (min)"){
                            binding.tvDelay.text = "Delay (min)"
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    return
                }
            }
        }

        adapter.onDeviceCheckedListener = object : DeviceListAdapter.OnDeviceCheckedListener{
            override fun onPositionChecked(position: Int) {
                selectDevice(position)
            }

        }

        binding.btnAddToMotionSensor.setOnClickListener{
            addDeviceToMotionSensor()
        }

    }

    override fun onDestroy() {
        // Disposing stops the device stream from updating the views after the activity is gone.
        deviceDisposable?.dispose()
        super.onDestroy()
    }

    private fun addDeviceToMotionSensor() {
        if (selectedPosition != -1) {
            // For example, a motionTopic of "abc/Motion" gives a lightTopic of "abc/Motion/Light"
            // and a delayTopic of "abc/SetDelay". A device TOPIC of "def/Light" gives an
            // otherDeviceMac of "def".
            val lightTopic = motionTopic + "/Light"
            val otherDeviceMac = getTopicRoot(devices[selectedPosition].TOPIC)
            val delayTopic = getTopicRoot(lightTopic) + "/SetDelay"
            viewModel.configureMotionSensor(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                lightTopic,
                otherDeviceMac,
                delayTopic,
                delay
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.pbMotion.visibility = View.VISIBLE }
                .doFinally { binding.pbMotion.visibility = View.GONE }
                .subscribe({
                    showActivityLongSnackbar("Device Added to motion sensor successfully!")
                },{
                    // Falls back to the generic string when the error has no message.
                    showActivitySnackbar(it.message ?: getString(R.string.something_went_wrong))
                })
        } else {
            Toast.makeText(this, "Please select a device first", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getTopicRoot(topic: String): String {
        // Returns the text before the first "/", or the whole topic if it has no slash.
        return topic.split("/")[0]
    }

    fun selectDevice(position: Int) {
        // The first pick marks the device with STATE 1; later picks move STATE 1 from the old device
        // to the new one. Both refresh the list.
        if (selectedPosition != -1) {
            devices[selectedPosition].STATE = 0
            devices[position].STATE = 1
            selectedPosition = position
            adapter.setDevices(devices)
        } else {
            devices[position].STATE = 1
            selectedPosition = position
            adapter.setDevices(devices)
        }

    }

    /**
     * Clears every STATE so that no device looks selected after the list is reloaded.
     */
    private fun clearDeviceStates() {
        devices.forEachIndexed { index, _ ->
            devices[index].STATE = 0
        }
    }

    companion object
}
