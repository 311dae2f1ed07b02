// Stand-in for the neomorph frame layout library (com.chinodev.androidneomorphframelayout, not
// served here): a plain FrameLayout that holds its children; the soft-shadow look is not drawn.
package com.chinodev.androidneomorphframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeomorphFrameLayout extends FrameLayout {
    public NeomorphFrameLayout(Context context) {
        super(context);
    }

    public NeomorphFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
