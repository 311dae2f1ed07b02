/*
 * Inflates activity_geofence_details without a parent and binds its buttons, text views and
 * progress bar. inflate requires each looked-up child to exist under the root and stops at the
 * first one missing. It converts that id into a resource name for the NullPointerException it
 * throws. On success the private constructor stores the views and getRoot returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_geofence_details layout.
 */
public final class GeofenceDetailsBinding {

    /**
     * Bound to the id assignBtn; deleteButton likewise comes from deleteBtn, so search the layout
     * by those ids.
     */
    public final Button assignButton;

    public final Button deleteButton;

    public final TextView description;

    public final TextView name;

    /**
     * Bound to the id progress_bar.
     */
    public final ProgressBar progressBar;

    public final TextView radius;

    public final TextView speedLimit;

    private final ConstraintLayout rootView;

    /**
     * Private, so inflate is the only caller; every view it passes has already passed a null
     * check.
     */
    private GeofenceDetailsBinding(ConstraintLayout rootView, Button assignButton, Button deleteButton,
                                   TextView description, TextView name, ProgressBar progressBar, TextView radius,
                                   TextView speedLimit) {
        this.rootView = rootView;
        this.assignButton = assignButton;
        this.deleteButton = deleteButton;
        this.description = description;
        this.name = name;
        this.progressBar = progressBar;
        this.radius = radius;
        this.speedLimit = speedLimit;
    }

    public static GeofenceDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater builds no layout parameters for the root from its layout_
        // attributes, and the view is returned unattached.
        View root = inflater.inflate(R.layout.activity_geofence_details, null, false);
        int id;
        missingId: {
            id = R.id.assignBtn;
            Button assignButton = (Button) ViewBindings.findChildViewById(root, id);
            if (assignButton == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            Button deleteButton = (Button) ViewBindings.findChildViewById(root, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(root, id);
            if (description == null) {
                break missingId;
            }

            // Looked up as a LinearLayout; a view with this id but another type fails the cast
            // with ClassCastException rather than reaching the null check.
            id = R.id.geoFenceDescriptionContainer;
            LinearLayout geoFenceDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (geoFenceDescriptionContainer == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(root, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radius;
            TextView radius = (TextView) ViewBindings.findChildViewById(root, id);
            if (radius == null) {
                break missingId;
            }

            id = R.id.speedLimit;
            TextView speedLimit = (TextView) ViewBindings.findChildViewById(root, id);
            if (speedLimit == null) {
                break missingId;
            }

            id = R.id.userSelections;
            LinearLayout userSelections = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (userSelections == null) {
                break missingId;
            }

            // The root cast succeeds only if the layout's top element is a ConstraintLayout.
            return new GeofenceDetailsBinding((ConstraintLayout) root, assignButton, deleteButton,
                    description, name, progressBar, radius, speedLimit);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
