/*
 * Wraps an inflated smoke detector row and exposes its three text views as final fields, so an
 * adapter can set name, status and charge without looking them up again. Only inflate builds one,
 * and it checks every required view before the private constructor runs.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/**
 * One smoke detector row of the smoke detector list (layout_smoke_detector_item, root id
 * smokeDetectorItem): name, connection status and battery.
 */
public final class SmokeDetectorItemBinding {
    private final ConstraintLayout rootView;
    public final TextView smokeDetectorName;
    public final TextView smokeDetectorStatus;
    public final TextView chargeAmount;

    private SmokeDetectorItemBinding(ConstraintLayout rootView, TextView smokeDetectorName, TextView smokeDetectorStatus, TextView chargeAmount) {
        this.rootView = rootView;
        this.smokeDetectorName = smokeDetectorName;
        this.smokeDetectorStatus = smokeDetectorStatus;
        this.chargeAmount = chargeAmount;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** parent only supplies layout params; the caller attaches the row. */
    public static SmokeDetectorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_smoke_detector_item, parent, false);
        // The ids are checked in this order, which must match the constructor's argument order
        // below.
        int[] ids = {R.id.smokeDetectorName, R.id.smokeDetectorStatus, R.id.chargeAmount};
        for (int id : ids) {
            // A missing view fails here with its resource name, so a layout that drops one fails
            // at inflation instead of leaving a null field.
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            }
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new SmokeDetectorItemBinding((ConstraintLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]), root.findViewById(ids[2]));
    }
}
