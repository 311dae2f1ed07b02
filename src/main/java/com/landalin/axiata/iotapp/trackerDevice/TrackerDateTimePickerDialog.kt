/*
 * Bottom sheet that collects a date and, unless the whole-day box stays checked, a start and end
 * time. It reports them to a DateTimeListener as the date plus full start and end timestamps.
 * onViewCreated seeds the end time with the current clock and wires handler objects, each given
 * this dialog. showTimePicker hands TrackerTimeSetListener the isStart flag with this dialog, and
 * onTimeSet takes a picked time for either end. Four hour and minute fields and the selected date
 * string hold the state. onSaveClicked combines them after checking that a date is set and, for
 * partial days, that the end falls after the start.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.TrackDateTimeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.ActionClickListener
import com.landalin.axiata.iotapp.addDevice.NGangClickListener
import com.landalin.axiata.iotapp.landing_page.home.DialogNavClickListener
import com.landalin.axiata.iotapp.landing_page.home.MenuClickListener
import com.landalin.axiata.iotapp.moko_switch.board_details.ClickDispatcher
import com.landalin.axiata.iotapp.showLongToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrackerDateTimePickerDialog: BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Start time defaults to 0:00, which onSaveClicked writes as midnight.
     */
    private var startHour = 0
    private var startMinute = 0
    /**
     * Overwritten with the current time in onViewCreated, so an end time that was never picked
     * means the moment the sheet opened.
     */
    private var endHour = 0
    private var endMinute = 0
    private var binding: TrackDateTimeDialogBinding? = null
    /**
     * Stays empty until onDateSet succeeds, and while empty it blocks saving.
     */
    private var selectedDate = ""
    /**
     * Shown as the title only when set before onViewCreated runs; an empty value keeps the
     * layout's title.
     */
    var initialDate = ""
    interface DateTimeListener {
        fun onDateTimeSelected(date: String, startTime: String, endTime: String)
    }

    /**
     * Must be assigned before a successful save, or the lateinit access throws.
     */
    lateinit var trackerDateTimeListenerV2: DateTimeListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TrackDateTimeDialogBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding!!.fromTimeButton.text = getString(R.string.midnoon)
        // Shows the current time in 12-hour form, e.g. 14:05 becomes 02:05 PM in an English
        // locale; a formatting failure leaves the button blank.
        binding!!.toTimeButton.text = SimpleDateFormat("hh:mm a", Locale.getDefault())
            .let {
                try {
                    it.format(Date())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

        val timeInstance = Calendar.getInstance()
        endHour = timeInstance.get(Calendar.HOUR_OF_DAY)
        endMinute = timeInstance.get(Calendar.MINUTE)

        binding!!.apply {

            // The listener is attached before the box is checked. If the box starts unchecked,
            // that change then passes through the listener.
            entireDayCheckBox.setOnCheckedChangeListener(TrackerCheckedListener(this@TrackerDateTimePickerDialog))

            entireDayCheckBox.isChecked = true

            fromTimeButton.setOnClickListener(MenuClickListener(this@TrackerDateTimePickerDialog, 6))

            toTimeButton.setOnClickListener(DialogNavClickListener(this@TrackerDateTimePickerDialog, 4))

            setDateButton.setOnClickListener(ClickDispatcher(this@TrackerDateTimePickerDialog, 1))

            nextButton.setOnClickListener(ActionClickListener(this@TrackerDateTimePickerDialog, 3))

            cancelButton.setOnClickListener(NGangClickListener(this@TrackerDateTimePickerDialog, 2))
        }

        if (initialDate.isNotEmpty()) binding!!.titleView.text = initialDate

    }

    private fun showTimePicker(isStart: Boolean) {
        val calendar = Calendar.getInstance()

        val onTimeSetListener = TrackerTimeSetListener(isStart, this)

        // The picker always opens at the current clock time in 12-hour mode, whatever was picked
        // before.
        val timePickerDialog = TimePickerDialog(
            activity,
            onTimeSetListener,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            false
        )

        timePickerDialog.show()
    }

    /**
     * Start times are accepted as picked. End times are accepted only if strictly later than the
     * current start: with a 10:30 start, 10:30 is rejected and 10:31 accepted. A rejected end
     * leaves endHour and endMinute unchanged. The start is not compared with the end here, so
     * onSaveClicked repeats the check.
     */
    fun onTimeSet(isStart: Boolean, hourOfDay: Int, minute: Int) {
        if (isStart) {
            startHour = hourOfDay
            startMinute = minute
            // The unpadded H:m string is reparsed to render 12-hour text, e.g. 9:5 becomes 09:05
            // AM; a parse failure shows an empty label.
            binding!!.fromTimeButton.text = "$startHour:$startMinute"
                .let {
                    SimpleDateFormat("HH:mm", Locale.getDefault())
                        .let { inFormat ->
                            SimpleDateFormat("hh:mm a", Locale.getDefault())
                                .let { outFormat ->
                                    try {
                                        val date = inFormat.parse(it)
                                        outFormat.format(date!!)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                }
                        }
                }
        } else {
            if (hourOfDay < startHour) {
                showLongToast(getString(R.string.from_time_error))
            } else if (hourOfDay == startHour) {
                if (minute > startMinute) {
                    endHour = hourOfDay
                    endMinute = minute
                    binding!!.toTimeButton.text = "$endHour:$endMinute"
                        .let {
                            SimpleDateFormat("HH:mm", Locale.getDefault())
                                .let { inFormat ->
                                    SimpleDateFormat("hh:mm a", Locale.getDefault())
                                        .let { outFormat ->
                                            try {
                                                val date = inFormat.parse(it)
                                                outFormat.format(date!!)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                ""
                                            }
                                        }
                                }
                        }
                } else {
                    showLongToast(getString(R.string.from_time_error))
                }
            } else {
                endHour = hourOfDay
                endMinute = minute
                binding!!.toTimeButton.text = "$endHour:$endMinute"
                    .let {
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                            .let { inFormat ->
                                SimpleDateFormat("hh:mm a", Locale.getDefault())
                                    .let { outFormat ->
                                        try {
                                            val date = inFormat.parse(it)
                                            outFormat.format(date!!)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            ""
                                        }
                                    }
                            }
                    }
            }
        }
    }

    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, hence month+1. Reformatting pads month and day, so
        // month index 2 with day 7 ends as 03 and 07. A parse failure leaves selectedDate empty,
        // which keeps saving blocked.
        selectedDate = "$year-${month+1}-$dayOfMonth"
            .let {
                SimpleDateFormat("yyyy-M-dd", Locale.getDefault())
                    .let { inFormat ->
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .let { outFormat ->
                                try {
                                    val date = inFormat.parse(it)
                                    outFormat.format(date!!)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                            }
                    }
            }

        binding!!.setDateButton.text = selectedDate
    }

    fun onAllDayChecked(checked: Boolean) {
        if (checked) {
            // Only visibility changes; the stored hours and minutes are kept, and onSaveClicked
            // ignores them while the box is checked.
            binding!!.timeSelectContainer.visibility = View.GONE
        } else {
            binding!!.timeSelectContainer.visibility = View.VISIBLE
        }
    }

    fun onSaveClicked() {
        if (selectedDate.isEmpty()) {
            // With no date the sheet stays open and nothing is reported.
            Toast.makeText(context, "Please set the date", Toast.LENGTH_SHORT).show()
        } else {
            // Times are written without padding, so a 9:5 start gives "<date> 9:5:00". Only a
            // start left at 0:00 is written as 00:00:00.
            var start = if (startHour == 0 && startMinute == 0) {
                "$selectedDate 00:00:00"
            } else {
                "$selectedDate $startHour:$startMinute:00"
            }

            var end = "$selectedDate $endHour:$endMinute:00"

            // Whole-day mode overrides both times and skips the order check, whatever was picked
            // earlier.
            if (binding!!.entireDayCheckBox.isChecked) {
                start = "$selectedDate 00:00:00"
                end = "$selectedDate 23:59:59"
            } else {
                // The start may have been moved after the end was picked, so the end-after-start
                // rule is checked again. For example, start 15:00 with end 14:30 fails here and
                // the sheet stays open.
                if (endHour < startHour) {
                    showLongToast(getString(R.string.from_time_error))
                    return
                } else if (endHour == startHour) {
                    if (endMinute <= startMinute) {
                        showLongToast(getString(R.string.from_time_error))
                        return
                    }
                }
            }

            // The listener gets the formatted date and the two full timestamps, then the sheet
            // closes.
            trackerDateTimeListenerV2.onDateTimeSelected(selectedDate, start, end)
            dismiss()
        }
    }

    fun openStartTimePicker() {
        // Both openers use the same picker; only the flag passed on to TrackerTimeSetListener
        // tells onTimeSet which end is being set.
        showTimePicker(true)
    }

    fun openEndTimePicker() {
        showTimePicker(false)
    }
}
