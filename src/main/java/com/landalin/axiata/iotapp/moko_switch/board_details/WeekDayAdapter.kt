/*
 * Shows the seven weekdays as toggleable chips for picking the days of a schedule. The checked
 * state lives in each WeekDayModel in weekList, not in the views. Tapping a chip flips its model
 * and repaints only that holder. setSelectedWeekDays pre-checks days from a comma-separated
 * string, and getSelectedWeekDays reads the checked names back out. Both sides use the same
 * three-letter names, SUN through SAT.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import app.binding.WeekdayListItemBinding

class WeekDayAdapter : RecyclerView.Adapter<WeekDayAdapter.WeekDayViewHolder>() {
    /**
     * Fixed Sunday-first order; positions 0 to 6 always map to SUN through SAT.
     */
    private val weekList = ArrayList<WeekDayModel>()

    init {
        weekList.add(WeekDayModel("SUN"))
        weekList.add(WeekDayModel("MON"))
        weekList.add(WeekDayModel("TUE"))
        weekList.add(WeekDayModel("WED"))
        weekList.add(WeekDayModel("THU"))
        weekList.add(WeekDayModel("FRI"))
        weekList.add(WeekDayModel("SAT"))

    }

    /**
     * Returns names in list order, not tap order: ticking FRI then MON gives [MON, FRI]. The
     * result is empty if nothing is checked.
     */
    fun getSelectedWeekDays(): ArrayList<String> {
        val selectedWeekNames = ArrayList<String>()
        weekList.forEach {
            if (it.isChecked)
                selectedWeekNames.add(it.name)
        }
        return selectedWeekNames
    }

    /**
     * Matching is exact and case-sensitive with no trimming, so "MON,WED" checks both but "MON,
     * WED" checks only MON. Unknown names and an empty string check nothing, and days already
     * checked stay checked.
     */
    fun setSelectedWeekDays(weekdays: String) {
        val weekDays = weekdays.split(",")
        for (selectedDayName in weekDays) {
            weekList.forEach {
                if (selectedDayName == it.name)
                    it.isChecked = true
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WeekDayViewHolder, position: Int) {
        val selectedWeekDay = weekList[position]
        holder.bind(selectedWeekDay)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayViewHolder {
        val itemBinding =
            WeekdayListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return WeekDayViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return weekList.size
    }

    class WeekDayViewHolder(private val binding: WeekdayListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Checked chips get a green card with white text, unchecked ones a white card with black
         * text; colours resolve against the card's theme.
         */
        private fun updateColors(
            checked: Boolean,
            bgView: CardView,
            textView: TextView
        ) {
            if (checked) {
                bgView.setCardBackgroundColor(
                    bgView.resources.getColor(
                        R.color.green,
                        bgView.context.theme
                    )
                )
                textView.setTextColor(
                    textView.resources.getColor(
                        R.color.white,
                        bgView.context.theme
                    )
                )
            } else {
                bgView.setCardBackgroundColor(
                    bgView.resources.getColor(
                        R.color.white,
                        bgView.context.theme
                    )
                )
                textView.setTextColor(
                    textView.resources.getColor(
                        R.color.black,
                        bgView.context.theme
                    )
                )
            }
        }

        /**
         * Paints from the model's current flag, so a recycled holder shows the right state for its
         * new day.
         */
        fun bind(weekDayModel: WeekDayModel) {
            binding.weekName.text = weekDayModel.name
            updateColors(weekDayModel.isChecked, binding.weekNameCont, binding.weekName)
            binding.container.setOnClickListener {
                toggleWeekDay(
                    weekDayModel, this
                )
            }
        }

        companion object {
            /**
             * The model changes before the repaint, so the colours follow the new value; the
             * adapter is not notified, since only this holder needs redrawing.
             */
            private fun toggleWeekDay(
                weekDayModel: WeekDayModel,
                weekDayViewHolder: WeekDayViewHolder
            ) {
                weekDayModel.isChecked = !weekDayModel.isChecked
                weekDayViewHolder.updateColors(
                    weekDayModel.isChecked, weekDayViewHolder.binding.weekNameCont,
                    weekDayViewHolder.binding.weekName
                )
            }
        }
    }
}
