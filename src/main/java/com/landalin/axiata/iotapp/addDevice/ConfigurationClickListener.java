/*
 * A click listener that keeps an activity and an integer selector and, on each click, casts the
 * activity to one of three concrete screens and calls that screen's static handler.
 */
package com.landalin.axiata.iotapp.addDevice;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity;

public final class ConfigurationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as AppCompatActivity, so any activity can be stored, but the switch below needs the
     * subclass that matches the selector.
     */
    public final AppCompatActivity activity;

    public ConfigurationClickListener(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConfigurationActivity.retryAdd((ConfigurationActivity) this.activity);
                return;
            case 1:
                TrackerSOSActivity.onSlot4Clicked((TrackerSOSActivity) this.activity);
                return;
            default:
                ExpenseManagementActivity.showSearchDialog((ExpenseManagementActivity) this.activity);
                return;
        }
    }
}
