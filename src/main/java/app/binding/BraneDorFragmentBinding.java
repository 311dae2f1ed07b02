/*
 * Inflates the smart-socket activity layout and keeps the views callers need: the timeline list,
 * the progress bar and a nested ScheduleButtonsBinding for the included control panel. The static
 * inflate method is the only way to build an instance, since the constructor is private. It checks
 * that every expected child exists, keeps the few that are exposed, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.landalin.axiata.iotapp.R;

public final class BraneDorFragmentBinding {
    /**
     * Top-level view of the inflated layout; inflate casts it to ConstraintLayout, so the layout's
     * root must be that type.
     */
    private final ConstraintLayout root;

    public final RecyclerView socketActivityTimeline;

    public final ProgressBar socketProgressBar;

    public final ScheduleButtonsBinding summeryControlPanel;

    private BraneDorFragmentBinding(final ConstraintLayout root, final RecyclerView socketActivityTimeline, final ProgressBar socketProgressBar, final ScheduleButtonsBinding summeryControlPanel) {
        this.root = root;
        this.socketActivityTimeline = socketActivityTimeline;
        this.socketProgressBar = socketProgressBar;
        this.summeryControlPanel = summeryControlPanel;
    }

    /**
     * Passing parent with attachToRoot false lets the inflater use the parent's layout params
     * without adding the view, leaving the caller to attach the returned root.
     */
    public static BraneDorFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Each check assigns the ID it is about to search for to id before the lookup, and &&
        // stops at the first null result, so when a throw is reached id names the view that was
        // missing.
        int id;
        View view = inflater.inflate(R.layout.fragment_smart_socket_activity, parent, false);
        RecyclerView socketActivityTimeline;
        ProgressBar socketProgressBar;
        // The radio group, snooze widgets, scheduler panel and text labels are only checked for
        // presence; only the timeline and progress bar are captured from this stage.
        if ((TextView)ViewBindings.findChildViewById(view, (id = R.id.bleAlertSettingsText)) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.bleAlertTimelineText)) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.bleNotificationControlCenter)) != null && (RadioGroup)ViewBindings.findChildViewById(view, (id = R.id.notificationSwitchingRadio)) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.schedulerPanel)) != null && (ImageView)ViewBindings.findChildViewById(view, (id = R.id.snoozeImage)) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.snoozeText)) != null && (socketActivityTimeline = (RecyclerView) ViewBindings.findChildViewById(view, (id = R.id.socketActivityTimeline))) != null && (socketProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, (id = R.id.socketProgressBar))) != null && (TextView)ViewBindings.findChildViewById(view, (id = R.id.summaryText)) != null) {
            View summeryControlPanelView;
            if ((summeryControlPanelView = ViewBindings.findChildViewById(view, (id = R.id.summeryControlPanel))) != null) {
                // bind can throw on its own if the included panel lacks one of its children, and
                // its message then names that inner ID rather than summeryControlPanel.
                ScheduleButtonsBinding summeryControlPanel = ScheduleButtonsBinding.bind(summeryControlPanelView);
                if ((MaterialRadioButton)ViewBindings.findChildViewById(view, (id = R.id.turnOffNotificationCheck)) != null && (MaterialRadioButton)ViewBindings.findChildViewById(view, (id = R.id.turnOnNotificationCheck)) != null) {
                    return new BraneDorFragmentBinding(
                            ((ConstraintLayout)view),
                            socketActivityTimeline,
                            socketProgressBar,
                            summeryControlPanel
                    );
                }
            }

            // Reached when the panel view or either radio button is missing; id then holds the ID
            // of that failed lookup, for example turnOffNotificationCheck if only that button is
            // absent.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
