/*
 * Inflates one smart-socket list item and exposes its power button, three text labels and the
 * status colour view. inflate searches for each expected child in a fixed order and stops at the
 * first missing one. It reports that child by resource name in a NullPointerException; otherwise
 * it returns a binding holding the found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.chinodev.androidneomorphframelayout.NeomorphFrameLayout;
import com.landalin.axiata.iotapp.R;

public final class BraneDorHomeItemBinding {
    private final ConstraintLayout root;

    public final ImageView powerButton;

    public final TextView socketLive;

    public final TextView socketName;

    public final TextView socketStatus;

    public final View socketStatusColor;

    private BraneDorHomeItemBinding(final ConstraintLayout root, final ImageView powerButton, final TextView socketLive, final TextView socketName, final TextView socketStatus, final View socketStatusColor) {
        this.root = root;
        this.powerButton = powerButton;
        this.socketLive = socketLive;
        this.socketName = socketName;
        this.socketStatus = socketStatus;
        this.socketStatusColor = socketStatusColor;
    }

    public static BraneDorHomeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        int id;
        ImageView powerButton;
        // Assigned only inside the socketLive check, after the first three lookups succeed; the
        // cast there means a root that is not a ConstraintLayout fails with ClassCastException
        // rather than the missing-view message.
        ConstraintLayout root;
        TextView socketLive;
        TextView socketName;
        TextView socketStatus;
        View socketStatusColor;
        View view = inflater.inflate(R.layout.layout_smart_socket_home_item, parent, false);
        // chargeAndControlPanel, deviceInfoPanel, statusLayout and statusView must exist but are
        // not kept; the other five lookups are stored as they succeed.
        if ((ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.chargeAndControlPanel)) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.deviceInfoPanel)) != null && (powerButton = (ImageView) ViewBindings.findChildViewById(view, (id = R.id.powerButton))) != null && (socketLive = (TextView) ViewBindings.findChildViewById(root = (ConstraintLayout)view, (id = R.id.socketLive))) != null && (socketName = (TextView) ViewBindings.findChildViewById(view, (id = R.id.socketName))) != null && (socketStatus = (TextView) ViewBindings.findChildViewById(view, (id = R.id.socketStatus))) != null && (socketStatusColor = ViewBindings.findChildViewById(view, (id = R.id.socketStatusColor))) != null && (ConstraintLayout)ViewBindings.findChildViewById(view, (id = R.id.statusLayout)) != null && (NeomorphFrameLayout)ViewBindings.findChildViewById(view, (id = R.id.statusView)) != null) {
            return new BraneDorHomeItemBinding(
                    root,
                    powerButton,
                    socketLive,
                    socketName,
                    socketStatus,
                    socketStatusColor
            );
        } else {
            // id holds the ID of the first lookup that returned null, because each term sets it
            // before searching and later terms never run.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }
}
