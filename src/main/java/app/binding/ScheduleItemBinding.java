/*
 * Plain holder whose public constructor stores sixteen views plus the root exactly as given, with
 * no lookups, casts or null checks. fabDateTime and fabGetDirection are Material
 * FloatingActionButtons, while toggleTrackerMode is the FloatingActionButton from
 * com.github.clans.fab, so the two kinds cannot be swapped between fields.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

/**
 * Holds the views of the fragment_tracker_location_history layout, which
 * TrackerLocationHistoryFragmentV2 looks up itself.
 */
public final class ScheduleItemBinding {
    private final ConstraintLayout rootView;
    public final TextView calibHowTV;
    public final LinearLayout carIndicatorParent;
    public final ImageButton closeMapInfo;
    public final TextView distanceTV;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabDateTime;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabGetDirection;
    public final CardView mapDistanceViewParent;
    public final LinearLayout mapInfoViewParent;
    /**
     * The MapView is only stored here; nothing in this class forwards lifecycle calls to it.
     */
    public final MapView mapTrackerDevice;
    public final CardView noDataView;
    public final ImageButton openMapInfo;
    public final ProgressBar pbTracker;
    public final ProgressBar pbTrackerMode;
    public final CheckBox showTrafficCB;
    public final com.github.clans.fab.FloatingActionButton toggleTrackerMode;
    public final TextView trackerModeText;

    /**
     * Arguments are positional and many share a type. pbTracker and pbTrackerMode are both
     * ProgressBars, and openMapInfo and closeMapInfo are both ImageButtons, so passing them in the
     * wrong order compiles and quietly wires each field to the other view.
     */
    public ScheduleItemBinding(ConstraintLayout rootView, TextView calibHowTV, LinearLayout carIndicatorParent, ImageButton closeMapInfo, TextView distanceTV, com.google.android.material.floatingactionbutton.FloatingActionButton fabDateTime, com.google.android.material.floatingactionbutton.FloatingActionButton fabGetDirection, CardView mapDistanceViewParent, LinearLayout mapInfoViewParent, MapView mapTrackerDevice, CardView noDataView, ImageButton openMapInfo, ProgressBar pbTracker, ProgressBar pbTrackerMode, CheckBox showTrafficCB, com.github.clans.fab.FloatingActionButton toggleTrackerMode, TextView trackerModeText) {
        this.rootView = rootView;
        this.calibHowTV = calibHowTV;
        this.carIndicatorParent = carIndicatorParent;
        this.closeMapInfo = closeMapInfo;
        this.distanceTV = distanceTV;
        this.fabDateTime = fabDateTime;
        this.fabGetDirection = fabGetDirection;
        this.mapDistanceViewParent = mapDistanceViewParent;
        this.mapInfoViewParent = mapInfoViewParent;
        this.mapTrackerDevice = mapTrackerDevice;
        this.noDataView = noDataView;
        this.openMapInfo = openMapInfo;
        this.pbTracker = pbTracker;
        this.pbTrackerMode = pbTrackerMode;
        this.showTrafficCB = showTrafficCB;
        this.toggleTrackerMode = toggleTrackerMode;
        this.trackerModeText = trackerModeText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
