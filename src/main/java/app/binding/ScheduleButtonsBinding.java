/*
 * Binds an already inflated schedule button panel, such as the one included in the smart-socket
 * activity layout, and keeps two of its views: the first button's name label and the second button
 * container. bind checks that both buttons, their colour views, names and value images exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

public final class ScheduleButtonsBinding {
    public final NeomorphFrameLayout secondButton;

    public final TextView firstButtonName;

    private ScheduleButtonsBinding(final TextView firstButtonName, final NeomorphFrameLayout secondButton) {
        this.firstButtonName = firstButtonName;
        this.secondButton = secondButton;
    }

    /**
     * Takes an existing view and inflates nothing; callers pass the panel's root view. id records
     * each ID just before its lookup, so on failure the message names the absent child, for
     * example scheduleSecondButtonName if only that label is missing.
     */
    public static ScheduleButtonsBinding bind(final View rootView) {
        int id;
        NeomorphFrameLayout secondButton;
        TextView firstButtonName;
        if ((NeomorphFrameLayout)ViewBindings.findChildViewById(rootView, (id = R.id.scheduleFirstButton)) != null && (ViewBindings.findChildViewById(rootView, (id = R.id.scheduleFirstButtonColor))) != null && (firstButtonName = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.scheduleFirstButtonName))) != null && (ImageView)ViewBindings.findChildViewById(rootView, (id = R.id.scheduleFirstButtonValue)) != null && (secondButton = (NeomorphFrameLayout)ViewBindings.findChildViewById(rootView, (id = R.id.scheduleSecondButton))) != null && (ViewBindings.findChildViewById(rootView, (id = R.id.scheduleSecondButtonColor))) != null && (TextView)ViewBindings.findChildViewById(rootView, (id = R.id.scheduleSecondButtonName)) != null && (ImageView)ViewBindings.findChildViewById(rootView, (id = R.id.scheduleSecondButtonValue)) != null) {
            // The root view is required to be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout)rootView;
            return new ScheduleButtonsBinding(firstButtonName, secondButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
