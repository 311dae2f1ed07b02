/*
 * Inflates the search destination layout and fetches seven required views in one loop over an id
 * array. It then builds the binding from the results by position. The first missing id stops the
 * loop with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.landalin.axiata.iotapp.R;

/**
 * Holds the views of the activity_search_destination layout (its map and search fragments are
 * found through the fragment manager).
 */
public final class ActivitySearchDestinationBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final View routeDetails;
    public final TextView destinationName;
    public final TextView vehicleName;
    public final ImageView trackerIcon;
    public final TextView duration;
    public final TextView distance;

    private ActivitySearchDestinationBinding(ConstraintLayout rootView, ProgressBar progressBar, View routeDetails,
                                             TextView destinationName, TextView vehicleName, ImageView trackerIcon,
                                             TextView duration, TextView distance) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.routeDetails = routeDetails;
        this.destinationName = destinationName;
        this.vehicleName = vehicleName;
        this.trackerIcon = trackerIcon;
        this.duration = duration;
        this.distance = distance;
    }

    public static ActivitySearchDestinationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_search_destination, null, false);
        // The order of this array fixes each view's index: 0 is the progress bar, 1 the route
        // details and 6 the distance. The casts below depend on that order.
        int[] ids = {R.id.progress_bar, R.id.routeDetails, R.id.destinationName, R.id.vehicleName, R.id.trackerIcon,
                R.id.duration, R.id.distance};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Results are stored as plain Views; their classes are only checked when cast at
            // construction.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Missing views are reported in array order, so with several missing only the
                // earliest is named.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The indices must match the id array. Adding or reordering an id means changing both
        // places; a mismatch passes the wrong view or throws ClassCastException.
        return new ActivitySearchDestinationBinding((ConstraintLayout) root, (ProgressBar) views[0], views[1],
                (TextView) views[2], (TextView) views[3], (ImageView) views[4], (TextView) views[5],
                (TextView) views[6]);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
