/*
 * Calls TrackerProfileFragment.setSmsChangePending for the captured fragment on every touch event
 * of the watched view.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.view.MotionEvent;
import android.view.View;

public final class TrackerProfileTouchListener implements View.OnTouchListener {
    public TrackerProfileTouchListener(TrackerProfileFragment trackerProfileFragment) {
        this.fragment = trackerProfileFragment;
    }

    public final TrackerProfileFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TrackerProfileFragment.setSmsChangePending(this.fragment);
        // Returning false leaves the touch unconsumed, so the view still gets its usual touch
        // handling, such as focus and clicks.
        return false;
    }
}
