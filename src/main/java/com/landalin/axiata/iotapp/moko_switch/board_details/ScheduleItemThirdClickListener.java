package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.view.View;

import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelRes;

/**
 * The order is reversed here: the holder comes first, both in the constructor and in the call to
 * sendDeleteRequest.
 */
public final class ScheduleItemThirdClickListener implements View.OnClickListener {
    public final ScheduleListAdapter.ScheduleViewHolder callback;
    public final ScheduleModelRes schedule;

    public ScheduleItemThirdClickListener(ScheduleListAdapter.ScheduleViewHolder scheduleViewHolder, ScheduleModelRes scheduleModelRes) {
        this.callback = scheduleViewHolder;
        this.schedule = scheduleModelRes;
    }

    @Override
    public final void onClick(View view) {
        ScheduleListAdapter.ScheduleViewHolder.Companion.sendDeleteRequest(callback, schedule);
    }
}
