/*
 * Bottom sheet where the user picks a day, an optional from/to time window on it and an animation
 * speed, then receives the range as two timestamp strings through trackerDateTimeListenerV2. The
 * time picker, the date button and the spinner report back into the public methods, which write
 * the private hour, minute, date and speed fields. submit reads those fields, checks them and
 * dismisses the sheet. binding must exist, after onCreateView, before any view-touching method
 * runs, and the listener must be assigned before submit.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.TrackDateTimeDialogBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.ble.ClickDispatchListener
import com.landalin.axiata.iotapp.ble.fragments.ActionClickListener
import com.landalin.axiata.iotapp.ble.fragments.NavigationClickListener
import com.landalin.axiata.iotapp.landing_page.home.HomeClickListener
import com.landalin.axiata.iotapp.landing_page.home.HomeItemClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@SuppressLint("SetTextI18n")
class TrackerDateTimeDialog : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView; every access uses !!, so view-touching methods throw if called
     * earlier.
     */
    private var binding: TrackDateTimeDialogBinding? = null
    /**
     * Read only in submit; if it is unassigned there, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackerDateTimeListenerV2: TrackerDateTimeListener
    /**
     * Start of the window in 24-hour form; 0:00 is midnight and is padded specially in submit.
     */
    private var fromHour = 0
    private var fromMinute = 0
    /**
     * Seeded from the clock in onViewCreated, so a window ending now is valid without opening the
     * picker.
     */
    private var toHour = 0
    private var toMinute = 0
    /**
     * Holds yyyy-MM-dd after setSelectedDate; while empty, submit only shows a toast. A failed
     * reformat also leaves it empty.
     */
    private var selectedDate = ""
    /**
     * Passed unchanged as the speed argument of onDateTimeSelected.
     */
    private var animationSpeed = 0
    /**
     * Replaces the title in onViewCreated only when non-empty.
     */
    private var trackerName = ""

    interface TrackerDateTimeListener {
        fun onDateTimeSelected(from: String, to: String, speed: Int)
    }

    // returns an empty string when the value cannot be parsed
    private fun convertDateFormat(givenValue: String, givenFormat: String, requiredFormat: String): String {
        // Both formatters use the device locale, so the AM/PM text follows it. A null parse result
        // fails the !! and is caught like a parse error.
        val inputFormat = SimpleDateFormat(givenFormat, Locale.getDefault())
        val outputFormat = SimpleDateFormat(requiredFormat, Locale.getDefault())
        return try {
            val dateValue = inputFormat.parse(givenValue)
            outputFormat.format(dateValue!!)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A from time is always stored, but a to time is stored only if strictly after it. With from
     * 9:30, picking 9:30 or 8:59 shows the error and keeps the old to time, while 9:31 is stored.
     */
    fun onTimePicked(isFrom: Boolean, hourOfDay: Int, minute: Int) {
        // Changing from here does not recheck the stored to time; submit repeats the ordering
        // check for that case.
        if (isFrom) {
            fromHour = hourOfDay
            fromMinute = minute
            // Unpadded input such as "14:5" still parses with HH:mm and shows as "02:05 PM" in an
            // English locale.
            binding!!.fromTimeButton.text =
                convertDateFormat("$fromHour:$fromMinute", "HH:mm", "hh:mm a")
        } else {
            when {
                // show message if selected 'to' time is before 'from'
                hourOfDay < fromHour -> {
                    showLongToast(getString(R.string.from_time_error))
                }
                hourOfDay == fromHour && minute <= fromMinute -> {
                    showLongToast(getString(R.string.from_time_error))
                }
                else -> {
                    toHour = hourOfDay
                    toMinute = minute
                    binding!!.toTimeButton.text =
                        convertDateFormat("$toHour:$toMinute", "HH:mm", "hh:mm a")
                }
            }
        }
    }

    fun showToTimePicker() {
        showTimePicker(false)
    }

    /**
     * Only hides or shows the time row; submit reads the checkbox itself, not this visibility.
     */
    fun toggleTimeSection(isEntireDay: Boolean) {
        if (isEntireDay) {
            binding!!.timeSelectContainer.visibility = View.GONE
        } else {
            binding!!.timeSelectContainer.visibility = View.VISIBLE
        }
    }

    /**
     * month arrives zero-based, hence the +1. Month 0 and day 5 build "-1-5" after the year, which
     * the yyyy-M-dd parse rewrites as "-01-05".
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        selectedDate = "$year-${month + 1}-$day"
        selectedDate = convertDateFormat(selectedDate, "yyyy-M-dd", "yyyy-MM-dd")
        binding!!.setDateButton.text = selectedDate
    }

    fun showFromTimePicker() {
        showTimePicker(true)
    }

    /**
     * Matches exact English labels, with larger values paired with slower labels. Any other text,
     * such as a localized label, logs and falls back to 0 like None.
     */
    fun setAnimationSpeed(speed: String) {
        when (speed) {
            "None" -> animationSpeed = 0
            "Medium" -> animationSpeed = 800
            "Slowest" -> animationSpeed = 1500
            "Fastest" -> animationSpeed = 300
            else -> {
                Log.e("TrackDateTimeDialogV2", "Unknown Time")
                animationSpeed = 0
            }
        }
    }

    /**
     * Opens in 12-hour mode at the current clock time, not at the stored value; the result goes to
     * TrackerTimeDialogListener along with isFrom and this dialog.
     */
    private fun showTimePicker(isFrom: Boolean) {
        val calender = Calendar.getInstance()
        TimePickerDialog(
            activity, TrackerTimeDialogListener(isFrom, this),
            calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE),
            false
        ).show()
    }




    /**
     * Entire day overrides any picked times and skips the ordering check; otherwise a to time not
     * strictly after from shows the error and returns, keeping the sheet open.
     */
    fun submit() {
        // construct from, to date
        if (selectedDate.isEmpty()) {
            Toast.makeText(context, "Please set the date", Toast.LENGTH_SHORT).show()
        } else {
            // Midnight is written as 00:00:00; other values are not zero-padded, so hour 9 and
            // minute 5 give "9:5:00" after the date.
            var from =
                if (fromHour == 0 && fromMinute == 0) "$selectedDate 00:00:00" else "$selectedDate $fromHour:$fromMinute:00"
            var to = "$selectedDate $toHour:$toMinute:00"

            when {
                binding!!.entireDayCheckBox.isChecked -> {
                    from = "$selectedDate 00:00:00"
                    to = "$selectedDate 23:59:59"
                }
                toHour < fromHour -> {
                    showLongToast(getString(R.string.from_time_error))
                    return
                }
                toHour == fromHour && toMinute <= fromMinute -> {
                    showLongToast(getString(R.string.from_time_error))
                    return
                }
            }

            // Reached only for a whole day or a valid window, so the listener fires and the sheet
            // closes at most once per successful submit.
            trackerDateTimeListenerV2.onDateTimeSelected(from, to,animationSpeed)
           dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TrackDateTimeDialogBinding.inflate(inflater, container)
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        // The labels match the fields: from shows midnight for 0:00, and to shows the current
        // time, as the lines below set. The checkbox listener is attached before the box is
        // checked, so the listener also sees the default entire-day state.
        binding!!.fromTimeButton.text = "12:00 AM"
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        binding!!.toTimeButton.text = try {
            outputFormat.format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val calendar = Calendar.getInstance()
        toHour = calendar.get(Calendar.HOUR_OF_DAY)
        toMinute = calendar.get(Calendar.MINUTE)

        // react to the entire day state
        binding!!.entireDayCheckBox.setOnCheckedChangeListener(TrackerDialogCheckedListener(this))

        // default selected
        binding!!.entireDayCheckBox.isChecked = true

        binding!!.fromTimeButton.setOnClickListener(HomeClickListener(this, 3))

        // TO TIME
        binding!!.toTimeButton.setOnClickListener(
            HomeItemClickListener(
                this,
                3
            )
        )

        // DATE BUTTON
        binding!!.setDateButton.setOnClickListener(
            ClickDispatchListener(
                this,
                4
            )
        )

        // ok button
        binding!!.nextButton.setOnClickListener(
            NavigationClickListener(
                this,
                4
            )
        )
        binding!!.cancelButton.setOnClickListener(
            ActionClickListener(
                this,
                5
            )
        )

        // Without a name, the layout's own title text stays.
        if (trackerName.isNotEmpty())
            binding!!.titleView.text = trackerName

        binding!!.animationContainer.visibility = View.VISIBLE
        // Labels come from R.array.animation_array; setAnimationSpeed only recognises None,
        // Medium, Slowest and Fastest.
        val animSpeedAdapter =  ArrayAdapter.createFromResource(
            requireContext(),
            R.array.animation_array,
            android.R.layout.simple_spinner_item
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        binding!!.animationSpinner.adapter = animSpeedAdapter
        binding!!.animationSpinner.setSelection(0)
        binding!!.animationSpinner.onItemSelectedListener = AnimationSpeedSpinnerListener(this)

    }
}
