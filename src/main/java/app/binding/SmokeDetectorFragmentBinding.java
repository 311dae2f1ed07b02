/*
 * Inflates the fragment_smoke_detector_activity layout against an optional parent and exposes only
 * the activity timeline RecyclerView. inflate still requires nine children: the alert texts and
 * containers, the notification control centre, the radio group and its two radio buttons, and the
 * snooze image and text. If any of them is missing, inflate aborts with a NullPointerException
 * naming the first missing id. The binding keeps no reference to the other views, so any access to
 * them has to go through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class SmokeDetectorFragmentBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView smokeActivityTimeline;

    private SmokeDetectorFragmentBinding(ConstraintLayout rootView,
            RecyclerView smokeActivityTimeline) {
        this.rootView = rootView;
        this.smokeActivityTimeline = smokeActivityTimeline;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static SmokeDetectorFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent only provides layout params for the root; attachToRoot is false, so attaching the
        // view is left to the caller, and parent may be null.
        View rootView = inflater.inflate(R.layout.fragment_smoke_detector_activity, parent, false);
        int id;
        missingId: {
            id = R.id.bleAlertSettingsText;
            TextView bleAlertSettingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bleAlertSettingsText == null) {
                break missingId;
            }

            // This id must resolve to a ConstraintLayout; a view of any other type fails the cast
            // with ClassCastException, not with the missing-view message.
            id = R.id.bleAlertTimelineText;
            ConstraintLayout bleAlertTimelineText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bleAlertTimelineText == null) {
                break missingId;
            }

            // The control-centre container is checked only for presence and is not stored.
            id = R.id.bleNotificationControlCenter;
            ConstraintLayout bleNotificationControlCenter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bleNotificationControlCenter == null) {
                break missingId;
            }

            // The radio group and both radio buttons are required, but none of them is exposed as
            // a field.
            id = R.id.notificationSwitchingRadio;
            RadioGroup notificationSwitchingRadio = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (notificationSwitchingRadio == null) {
                break missingId;
            }

            // This is the only lookup whose result is kept.
            id = R.id.smokeActivityTimeline;
            RecyclerView smokeActivityTimeline = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (smokeActivityTimeline == null) {
                break missingId;
            }

            id = R.id.snoozeImage;
            ImageView snoozeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snoozeImage == null) {
                break missingId;
            }

            id = R.id.snoozeText;
            TextView snoozeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (snoozeText == null) {
                break missingId;
            }

            id = R.id.turnOffNotificationCheck;
            MaterialRadioButton turnOffNotificationCheck = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (turnOffNotificationCheck == null) {
                break missingId;
            }

            id = R.id.turnOnNotificationCheck;
            MaterialRadioButton turnOnNotificationCheck = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (turnOnNotificationCheck == null) {
                break missingId;
            }

            // The eight views checked before this line are dropped here; only the root and the
            // timeline reach the constructor.
            return new SmokeDetectorFragmentBinding((ConstraintLayout) rootView, smokeActivityTimeline);
        }
        // For example, if snoozeText is missing, every earlier lookup succeeds, the break leaves
        // id equal to R.id.snoozeText, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
