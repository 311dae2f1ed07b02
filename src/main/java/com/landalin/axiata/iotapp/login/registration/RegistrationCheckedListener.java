/*
 * A checked-change listener used by two screens. Kind 0 forwards the new checked flag to
 * RegistrationActivity.onCheckedChanged, and any other kind forwards it to
 * UpdateSchedulerActivity.onCheckedChanged.
 */
package com.landalin.axiata.iotapp.login.registration;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.moko_switch.board_details.UpdateSchedulerActivity;

public final class RegistrationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AppCompatActivity activity;

    public RegistrationCheckedListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The activity is held as AppCompatActivity and cast in each branch, so it must be a
        // RegistrationActivity when kind is 0 and an UpdateSchedulerActivity for any other kind.
        switch (kind) {
            case 0:
                RegistrationActivity.onCheckedChanged((RegistrationActivity) activity, z);
                return;
            default:
                UpdateSchedulerActivity.onCheckedChanged((UpdateSchedulerActivity) activity, z);
                return;
        }
    }
}
