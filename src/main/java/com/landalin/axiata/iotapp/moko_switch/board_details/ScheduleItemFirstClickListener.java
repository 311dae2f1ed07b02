/*
 * A click listener for a schedule row. On each click it passes the stored schedule and view holder
 * to the holder companion's toggleStatusRequest, and it ignores the clicked view.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.view.View;

import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelRes;

public final class ScheduleItemFirstClickListener implements View.OnClickListener {
    public final ScheduleModelRes schedule;
    public final ScheduleListAdapter.ScheduleViewHolder callback;

    public ScheduleItemFirstClickListener(ScheduleModelRes scheduleModelRes, ScheduleListAdapter.ScheduleViewHolder scheduleViewHolder) {
        this.schedule = scheduleModelRes;
        this.callback = scheduleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go schedule first, then holder, in the same order as the constructor.
        ScheduleListAdapter.ScheduleViewHolder.Companion.toggleStatusRequest(schedule, callback);
    }
}
