/*
 * A click listener for a weekday cell. On each click it hands the stored WeekDayModel and view
 * holder to WeekDayViewHolder.onDayClick, and it ignores the view that was clicked.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.view.View;

public final class SwitchScheduleClickListener implements View.OnClickListener {
    public final WeekDayModel owner;
    public final WeekDayAdapter.WeekDayViewHolder callback;

    public SwitchScheduleClickListener(WeekDayModel owner, WeekDayAdapter.WeekDayViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        WeekDayAdapter.WeekDayViewHolder.onDayClick(owner, callback);
    }
}
