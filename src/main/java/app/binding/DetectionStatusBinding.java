/*
 * Holds six child views of a detection-status layout together with its root ConstraintLayout.
 * bind() works on a view that is already inflated and looks the six views up in a fixed order,
 * throwing a NullPointerException that names the first one missing. A second public constructor
 * fills the same fields from text input widgets and text views. The broad View and ViewGroup field
 * types are what let both sources share these field names.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class DetectionStatusBinding {
    public final TextView detectionMsg;

    public final TextView detectionRefreshDetails;

    /**
     * Typed as View so that it can hold the plain view from bind() or the TextInputEditText from
     * the second constructor.
     */
    public final View detectionStatusColor;

    /**
     * Holds an ImageView when the holder is built by bind(), and a TextInputEditText when it is
     * built by the second constructor.
     */
    public final View detectionStatusIcon;

    /**
     * Holds an ImageView from bind() or a TextInputLayout from the second constructor.
     */
    public final View refreshIcon;

    /**
     * Typed as ViewGroup, which covers both the ConstraintLayout from bind() and the
     * TextInputLayout from the second constructor.
     */
    public final ViewGroup statusLayout;

    private final ConstraintLayout rootLayout;

    /**
     * Stores its arguments as given; only the bind() path guarantees that none of them is null.
     */
    public DetectionStatusBinding(final ConstraintLayout rootView, final TextView detectionMsg,
            final TextView detectionRefreshDetails, final View detectionStatusColor,
            final ImageView detectionStatusIcon, final ImageView refreshIcon,
            final ConstraintLayout statusLayout) {
        this.rootLayout = rootView;
        this.detectionMsg = detectionMsg;
        this.detectionRefreshDetails = detectionRefreshDetails;
        this.detectionStatusColor = detectionStatusColor;
        this.detectionStatusIcon = detectionStatusIcon;
        this.refreshIcon = refreshIcon;
        this.statusLayout = statusLayout;
    }

    // The same holder also serves a layout with two text input fields.
    public DetectionStatusBinding(final ConstraintLayout rootView,
            final TextInputEditText detectionStatusColor, final TextInputLayout refreshIcon,
            final TextInputEditText detectionStatusIcon, final TextInputLayout statusLayout,
            final TextView detectionMsg, final TextView detectionRefreshDetails) {
        // Here the first edit text goes to detectionStatusColor and the first input layout goes to
        // refreshIcon, while the second pair goes to detectionStatusIcon and statusLayout.
        this.rootLayout = rootView;
        this.detectionStatusColor = detectionStatusColor;
        this.refreshIcon = refreshIcon;
        this.detectionStatusIcon = detectionStatusIcon;
        this.statusLayout = statusLayout;
        this.detectionMsg = detectionMsg;
        this.detectionRefreshDetails = detectionRefreshDetails;
    }

    public final ConstraintLayout getRoot() { return this.rootLayout;
    }

    /**
     * Never inflates anything, so rootView must already be the root of the matching layout, and it
     * must be a ConstraintLayout for the final cast.
     */
    public static DetectionStatusBinding bind(final View rootView) {
        int id;
        // id is updated before every lookup, so a null result leaves that lookup's ID behind for
        // the throw; for example, if refreshIcon is absent after four successful lookups, the
        // message ends with R.id.refreshIcon's resource name.
        missingId: {
            id = R.id.detectionMsg;
            final TextView detectionMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.detectionMsg);
            if (detectionMsg != null) {
                id = R.id.detectionRefreshDetails;
                final TextView detectionRefreshDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.detectionRefreshDetails);
                if (detectionRefreshDetails != null) {
                    id = R.id.detectionStatusColor;
                    final View detectionStatusColor = ViewBindings.findChildViewById(rootView, R.id.detectionStatusColor);
                    if (detectionStatusColor != null) {
                        id = R.id.detectionStatusIcon;
                        final ImageView detectionStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.detectionStatusIcon);
                        if (detectionStatusIcon != null) {
                            id = R.id.refreshIcon;
                            final ImageView refreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.refreshIcon);
                            if (refreshIcon != null) {
                                id = R.id.statusLayout;
                                final ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.statusLayout);
                                if (statusLayout != null) { return new DetectionStatusBinding((ConstraintLayout) rootView, detectionMsg,
                                        detectionRefreshDetails, detectionStatusColor, detectionStatusIcon, refreshIcon, statusLayout); }
                                break missingId;
                            }
                        }
                    }
                }
                break missingId;
            }
        }
        // getResourceName yields the package:type/entry form of the ID, which makes the exception
        // message readable.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
