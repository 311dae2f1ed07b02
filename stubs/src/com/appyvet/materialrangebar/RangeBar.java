// Stand-in for com.appyvet:materialrangebar's RangeBar (not served here): only the members the gas
// sniffer screen calls. A seek bar over integer ticks from 0; it keeps the pin value and tells its
// listener of every change, as the real bar does; it draws nothing.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private OnRangeBarChangeListener listener;
    private int rightIndex;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the single pin to the tick of this value and reports the change. */
    public void setSeekPinByValue(float value) {
        rightIndex = Math.round(value);
        if (listener != null) {
            listener.onRangeChangeListener(this, 0, rightIndex, "0", String.valueOf(rightIndex));
        }
    }

    public String getRightPinValue() {
        return String.valueOf(rightIndex);
    }
}
