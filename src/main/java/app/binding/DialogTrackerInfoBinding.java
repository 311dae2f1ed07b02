/*
 * Stores the info window's views exactly as the caller passes them, with no lookups or null checks
 * of its own. Apart from titleTV, each value text is paired with a LinearLayout field named after
 * it with a Parent suffix.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of the dialog_tracker_info layout (the map's info window), looked up by
 * TrackerInfoWindowAdapter itself.
 */
public final class DialogTrackerInfoBinding {
    private final LinearLayout rootView;
    public final TextView engineView;
    public final LinearLayout engineViewParent;
    public final TextView locationView;
    public final LinearLayout locationViewParent;
    public final TextView speedView;
    public final LinearLayout speedViewParent;
    public final TextView timeView;
    public final LinearLayout timeViewParent;
    public final TextView titleTV;

    /**
     * Arguments are positional and several share a type, so swapping, say, speedView and timeView
     * compiles and silently mislabels the window.
     */
    public DialogTrackerInfoBinding(LinearLayout rootView, TextView engineView, LinearLayout engineViewParent,
                                    TextView locationView, LinearLayout locationViewParent, TextView speedView,
                                    LinearLayout speedViewParent, TextView timeView, LinearLayout timeViewParent,
                                    TextView titleTV) {
        this.rootView = rootView;
        this.engineView = engineView;
        this.engineViewParent = engineViewParent;
        this.locationView = locationView;
        this.locationViewParent = locationViewParent;
        this.speedView = speedView;
        this.speedViewParent = speedViewParent;
        this.timeView = timeView;
        this.timeViewParent = timeViewParent;
        this.titleTV = titleTV;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
