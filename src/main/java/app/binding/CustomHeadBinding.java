/*
 * Inflates the custom_head layout with no parent and exposes its icon and label. Both nav_icon and
 * nav_label are required, and inflate throws a NullPointerException naming whichever is missing
 * first. It then casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class CustomHeadBinding {
    private final LinearLayout rootView;

    public final ImageView navIcon;

    public final TextView navLabel;

    private CustomHeadBinding(LinearLayout rootView, ImageView navIcon,
            TextView navLabel) {
        this.rootView = rootView;
        this.navIcon = navIcon;
        this.navLabel = navLabel;
    }

    public final LinearLayout getRoot() {
        return rootView;
    }

    public static CustomHeadBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved, so the caller supplies them
        // when adding getRoot() to a container.
        View rootView = inflater.inflate(R.layout.custom_head, null, false);
        int id;
        missingId: {
            id = R.id.nav_icon;
            ImageView navIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (navIcon == null) {
                break missingId;
            }

            id = R.id.nav_label;
            TextView navLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (navLabel == null) {
                break missingId;
            }

            // This is reached only when both lookups succeed, so neither field is ever null.
            return new CustomHeadBinding((LinearLayout) rootView, navIcon, navLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
