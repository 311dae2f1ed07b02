/*
 * Inflates the add-device layout and returns a holder that keeps only its root ConstraintLayout
 * and one text view. inflate() checks in a fixed order that four child views exist and throws a
 * NullPointerException naming the first one that is absent, so a holder is never built with a
 * missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class AddDeviceBinding {
    public final TextView addDeviceText;

    private final ConstraintLayout rootLayout;

    private AddDeviceBinding(final ConstraintLayout rootView, final TextView addDeviceText) {
        this.rootLayout = rootView;
        this.addDeviceText = addDeviceText;
    }

    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static AddDeviceBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // The parent only supplies layout params because attachToRoot is false, so adding
        // getRoot() to a view group is left to the caller.
        final View rootView = inflater.inflate(R.layout.layout_add_device, parent, false);
        int id;
        // Before each lookup, id is set to the ID being tried, so whether control breaks out or
        // falls out of the nested ifs, the throw reports the view that was missing; for example,
        // if addDeviceText is absent, id is R.id.addDeviceText.
        missingId: {
            id = R.id.addDeviceIcon;
            final ImageView addDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.addDeviceIcon);
            if (addDeviceIcon != null) {
                id = R.id.addDeviceText;
                final TextView addDeviceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.addDeviceText);
                if (addDeviceText != null) {
                    // The root is cast only after the first two lookups succeed, and a root of
                    // another type throws ClassCastException.
                    final ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.statusColor;
                    final View statusColor = ViewBindings.findChildViewById(rootView, R.id.statusColor);
                    if (statusColor != null) {
                        id = R.id.statusLayout;
                        final ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout);
                        // addDeviceIcon, statusColor and statusLayout must be present, but only
                        // addDeviceText is stored in the holder.
                        if (statusLayout != null) { return new AddDeviceBinding(root,
                                addDeviceText); }
                        break missingId;
                    }
                }
                break missingId;
            }
        }
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
