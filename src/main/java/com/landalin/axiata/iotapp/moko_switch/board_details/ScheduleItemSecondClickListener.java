package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.view.View;

import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelRes;

/**
 * Same pairing as the first listener, but routes to sendEditRequest. The argument order is
 * schedule, then holder.
 */
public final class ScheduleItemSecondClickListener implements View.OnClickListener {
    public final ScheduleModelRes schedule;
    public final ScheduleListAdapter.ScheduleViewHolder callback;

    public ScheduleItemSecondClickListener(ScheduleModelRes scheduleModelRes, ScheduleListAdapter.ScheduleViewHolder scheduleViewHolder) {
        this.schedule = scheduleModelRes;
        this.callback = scheduleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ScheduleListAdapter.ScheduleViewHolder.Companion.sendEditRequest(schedule, callback);
    }
}
