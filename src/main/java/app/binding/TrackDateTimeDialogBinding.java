/*
 * Inflates the track date-and-time dialog and returns a holder over its buttons, check box,
 * animation spinner, two containers and text views, rooted in a ConstraintLayout. inflate() checks
 * eleven child views in a fixed order and throws a NullPointerException naming the first one
 * missing. The spinnerTime view must exist but is not kept, so callers have no field for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class TrackDateTimeDialogBinding {
    /**
     * Filled from R.id.animationViewContainer.
     */
    public final LinearLayout animationContainer;

    public final Button setDateButton;

    public final TextView cancelButton;

    public final CheckBox entireDayCheckBox;

    public final Button fromTimeButton;

    /**
     * Filled from R.id.spinnerAnimation through the constructor parameter animationSpinnerView.
     */
    public final AppCompatSpinner animationSpinner;

    public final TextView nextButton;

    public final LinearLayout timeSelectContainer;

    public final Button toTimeButton;

    public final TextView titleView;

    private final ConstraintLayout rootLayout;

    /**
     * Arguments follow inflate()'s lookup order, minus spinnerTime. The three Buttons share a
     * type, as do the three TextViews, so swapping any of them compiles but binds the wrong view.
     */
    private TrackDateTimeDialogBinding(final ConstraintLayout rootView,
            final LinearLayout animationContainer, final Button setDateButton,
            final CheckBox entireDayCheckBox, final Button fromTimeButton,
            final AppCompatSpinner animationSpinnerView,
            final LinearLayout timeSelectContainer, final Button toTimeButton,
            final TextView cancelButton, final TextView nextButton,
            final TextView titleView) {
        this.rootLayout = rootView;
        this.animationContainer = animationContainer;
        this.setDateButton = setDateButton;
        this.entireDayCheckBox = entireDayCheckBox;
        this.fromTimeButton = fromTimeButton;
        this.animationSpinner = animationSpinnerView;
        this.timeSelectContainer = timeSelectContainer;
        this.toTimeButton = toTimeButton;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.titleView = titleView;
    }

    public final ConstraintLayout getRoot() { return this.rootLayout;
    }

    public static TrackDateTimeDialogBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // Inflated with the parent's layout params but not attached; attaching getRoot() is left
        // to the caller.
        final View rootView = inflater.inflate(R.layout.dialog_track_date_time_v2, parent, false);
        int id;
        // id is set before each lookup; for example, if entireDayCBV is missing, the first two
        // lookups succeed, id is R.id.entireDayCBV, and control falls out of the nested ifs to the
        // single break after them.
        missingId: {
            id = R.id.animationViewContainer;
            final LinearLayout animationViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.animationViewContainer);
            if (animationViewContainer != null) {
                id = R.id.btnSetDate;
                final Button btnSetDate = (Button) ViewBindings.findChildViewById(rootView, R.id.btnSetDate);
                if (btnSetDate != null) {
                    id = R.id.entireDayCBV;
                    final CheckBox entireDayCBV = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.entireDayCBV);
                    if (entireDayCBV != null) {
                        id = R.id.fromTimeTCV;
                        final Button fromTimeTCV = (Button) ViewBindings.findChildViewById(rootView, R.id.fromTimeTCV);
                        if (fromTimeTCV != null) {
                            id = R.id.spinnerAnimation;
                            final AppCompatSpinner spinnerAnimation = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.spinnerAnimation);
                            if (spinnerAnimation != null) {
                                id = R.id.spinnerTime;
                                // spinnerTime is required here even though the holder stores only
                                // spinnerAnimation, so a layout without it makes inflate() throw.
                                final AppCompatSpinner spinnerTime = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.spinnerTime);
                                if (spinnerTime != null) {
                                    id = R.id.timeSelectContainer;
                                    final LinearLayout timeSelectContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.timeSelectContainer);
                                    if (timeSelectContainer != null) {
                                        id = R.id.toTimeTCV;
                                        final Button toTimeTCV = (Button) ViewBindings.findChildViewById(rootView, R.id.toTimeTCV);
                                        if (toTimeTCV != null) {
                                            id = R.id.tvCancel;
                                            final TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCancel);
                                            if (tvCancel != null) {
                                                id = R.id.tvNext;
                                                final TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNext);
                                                if (tvNext != null) {
                                                    id = R.id.tvTitle;
                                                    final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, and a non-ConstraintLayout root throws
                                                    // ClassCastException.
                                                    if (tvTitle != null) { return new TrackDateTimeDialogBinding(
                                                            (ConstraintLayout) rootView, animationViewContainer,
                                                            btnSetDate, entireDayCBV, fromTimeTCV, spinnerAnimation,
                                                            timeSelectContainer, toTimeTCV, tvCancel, tvNext,
                                                            tvTitle); }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // None of the inner checks has a break of its own: any failed lookup after the
                // first falls out to this break, and a failed first lookup skips the block, so
                // every failure reaches the throw with id set.
                break missingId;
            }
        }
        // The int ID is turned into its package:type/entry resource name for the exception
        // message.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
