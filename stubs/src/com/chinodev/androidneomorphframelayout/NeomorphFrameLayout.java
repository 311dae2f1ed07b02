// Stand-in for the neumorphic frame layout (com.chinodev.androidneomorphframelayout, not served
// here): a plain FrameLayout, which is all the app's layouts and bindings use of it.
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
