/*
 * Binds the geofence form to a view that has already been inflated elsewhere, rather than
 * inflating one. The view passed in is itself the form's LinearLayout container, and its name,
 * description and speed limit fields are found beneath it. As in the inflating bindings, a missing
 * child ends the labeled block and is reported by name in a NullPointerException. There is no
 * getRoot, and the container field stands in for the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the geofence form, bound to an existing root view.
 */
public final class GeofenceFormBinding {

    public final TextInputEditText geoFenceDescription;

    /**
     * Same object as the view passed to bind, so this field plays the role that getRoot plays in
     * the other bindings.
     */
    public final LinearLayout geoFenceDescriptionContainer;

    public final TextInputLayout geoFenceDescriptionLayout;

    public final TextInputEditText geoFenceName;

    public final TextInputLayout geoFenceNameLayout;

    public final TextInputEditText speedLimit;

    private GeofenceFormBinding(TextInputEditText geoFenceDescription,
                                LinearLayout geoFenceDescriptionContainer, TextInputLayout geoFenceDescriptionLayout,
                                TextInputEditText geoFenceName, TextInputLayout geoFenceNameLayout, TextInputEditText speedLimit) {
        this.geoFenceDescription = geoFenceDescription;
        this.geoFenceDescriptionContainer = geoFenceDescriptionContainer;
        this.geoFenceDescriptionLayout = geoFenceDescriptionLayout;
        this.geoFenceName = geoFenceName;
        this.geoFenceNameLayout = geoFenceNameLayout;
        this.speedLimit = speedLimit;
    }

    /**
     * Nothing is inflated or attached here; rootView must be non-null, because it is both searched
     * and cast.
     */
    public static GeofenceFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.geoFenceDescription;
            TextInputEditText geoFenceDescription = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (geoFenceDescription == null) {
                break missingId;
            }

            // The cast comes after the first lookup, so a missing geoFenceDescription is reported
            // as a NullPointerException before a root that is not a LinearLayout can fail with
            // ClassCastException.
            LinearLayout geoFenceDescriptionContainer = (LinearLayout) rootView;

            id = R.id.geoFenceDescriptionLayout;
            TextInputLayout geoFenceDescriptionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (geoFenceDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.geoFenceName;
            TextInputEditText geoFenceName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (geoFenceName == null) {
                break missingId;
            }

            id = R.id.geoFenceNameLayout;
            TextInputLayout geoFenceNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (geoFenceNameLayout == null) {
                break missingId;
            }

            id = R.id.speedLimit;
            TextInputEditText speedLimit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (speedLimit == null) {
                break missingId;
            }

            id = R.id.speedLimitLayout;
            TextInputLayout speedLimitLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedLimitLayout == null) {
                break missingId;
            }

            return new GeofenceFormBinding(geoFenceDescription, geoFenceDescriptionContainer,
                    geoFenceDescriptionLayout, geoFenceName, geoFenceNameLayout, speedLimit);
        }
        // Resources come from rootView, the only view this method has before any child is found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
