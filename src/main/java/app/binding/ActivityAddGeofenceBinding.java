/*
 * Holds typed references to the views of the add-geofence screen, built by inflate. inflate
 * inflates the layout, then looks up every required child id in one fixed order before calling the
 * private constructor. A single int tracks the id being checked, so a failed lookup anywhere in
 * the chain reaches the final throw with that id in hand. Some views are looked up only to prove
 * they exist and are then dropped. The nested geofence form is wrapped in its own binding, and
 * callers use getRoot for the inflated tree and the public fields for single views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.clans.fab.FloatingActionButton;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddGeofenceBinding {
    /**
     * The inflated layout root, kept private and returned by getRoot; it is the same object
     * inflate casts to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final Button acceptButton;
    public final TextView addInstruction;
    public final LinearLayout askPermissionContainer;
    public final CardView autocompleteFragmentCont;
    public final Button continueBtn;
    /**
     * This FloatingActionButton comes from the clans fab library, not the Material class used by
     * the service request list binding.
     */
    public final FloatingActionButton currentLocation;
    /**
     * Nested binding for the included geofence form, built from a child view found by id rather
     * than stored as a plain view.
     */
    public final GeofenceFormBinding geoFenceCircleLayout;
    public final ProgressBar progressBar;
    public final SeekBar radiusBar;
    public final LinearLayout radiusContainer;
    public final TextView radiusDescription;

    /**
     * Only inflate calls this private constructor, and only after every lookup succeeded, so no
     * field is null once an instance exists.
     */
    private ActivityAddGeofenceBinding(ConstraintLayout constraintLayout, Button button, TextView textView, LinearLayout linearLayout, CardView cardView, Button button2, FloatingActionButton floatingActionButton, GeofenceFormBinding geofenceFormBinding, ProgressBar progressBar2, SeekBar seekBar, LinearLayout linearLayout2, TextView textView2) {
        this.rootView = constraintLayout;
        this.acceptButton = button;
        this.addInstruction = textView;
        this.askPermissionContainer = linearLayout;
        this.autocompleteFragmentCont = cardView;
        this.continueBtn = button2;
        this.currentLocation = floatingActionButton;
        this.geoFenceCircleLayout = geofenceFormBinding;
        this.progressBar = progressBar2;
        this.radiusBar = seekBar;
        this.radiusContainer = linearLayout2;
        this.radiusDescription = textView2;
    }

    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAddGeofenceBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the root's layout_ attributes get
        // no parent to apply to and the caller must install the returned root itself.
        View inflate = layoutInflater.inflate(R.layout.activity_add_geofence, null, false);
        // i is reassigned before each lookup, so when a check fails it still holds the id of that
        // view for the exception message.
        int i = R.id.accept_button;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = R.id.addInstruction;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.askPermissionContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                if (linearLayout != null) {
                    i = R.id.autocomplete_fragment_cont;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
                    if (cardView != null) {
                        i = R.id.continueBtn;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflate, i);
                        if (button2 != null) {
                            i = R.id.currentLocation;
                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, i);
                            if (floatingActionButton != null) {
                                i = R.id.geoFenceCircleLayout;
                                // The include's root is found by id first, and only a non-null
                                // view is passed to GeofenceFormBinding.bind.
                                View geoFenceCircleView = ViewBindings.findChildViewById(inflate, i);
                                if (geoFenceCircleView != null) {
                                    GeofenceFormBinding bind = GeofenceFormBinding.bind(geoFenceCircleView);
                                    i = R.id.permissions_message;
                                    // permissions_message, and later userSelections, must exist,
                                    // but they are discarded after the check and no field exposes
                                    // them.
                                    if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                        i = R.id.progress_bar;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                                        if (progressBar2 != null) {
                                            i = R.id.radiusBar;
                                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, i);
                                            if (seekBar != null) {
                                                i = R.id.radiusContainer;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                                if (linearLayout2 != null) {
                                                    i = R.id.radiusDescription;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (textView3 != null) {
                                                        i = R.id.userSelections;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                            // The root is cast to ConstraintLayout only here, so
                                                            // a layout with another root type fails with
                                                            // ClassCastException after all child lookups pass.
                                                            return new ActivityAddGeofenceBinding((ConstraintLayout) inflate, button, textView, linearLayout, cardView, button2, floatingActionButton, bind, progressBar2, seekBar, linearLayout2, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if radiusBar is absent, i still holds
        // R.id.radiusBar and getResourceName turns it into the full package:id/name form appended
        // to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
