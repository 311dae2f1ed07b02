/*
 * Inflates one type-overview row, a CardView, and keeps its on and off icons, on and off count
 * texts and a device name text. inflate() checks eight child views in a fixed order, starting with
 * three guidelines, and throws a NullPointerException naming the first one missing. The guidelines
 * are required to exist but are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class TypeOverviewRowBinding {

    /**
     * Filled from R.id.tvCountOff.
     */
    public final TextView offCountText;

    /**
     * Filled from R.id.tvOnCount.
     */
    public final TextView onCountText;

    public final ImageView offIcon;

    public final ImageView onIcon;

    public final TextView deviceNameText;

    private final CardView rootLayout;

    /**
     * Takes the icons first and the texts after, in the order inflate() looks them up. The two
     * ImageViews share a type, as do the three TextViews, so a swap compiles but binds the wrong
     * view.
     */
    private TypeOverviewRowBinding(final CardView rootView, final ImageView offIcon, final ImageView onIcon,
            final TextView offCountText, final TextView deviceNameText, final TextView onCountText) {
        this.rootLayout = rootView;
        this.offCountText = offCountText;
        this.onCountText = onCountText;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
        this.deviceNameText = deviceNameText;
    }

    public final CardView getRoot() { return this.rootLayout;
    }

    public static TypeOverviewRowBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        // Inflated against parent for layout params but not attached; the caller attaches
        // getRoot().
        final View rootView = inflater.inflate(R.layout.row_type_overview, parent, false);
        int id;
        // id names the lookup in progress; for example, if guideline5 is missing, only guideline4
        // has been found, id is R.id.guideline5, and control leaves through the outermost break.
        missingId: {
            id = R.id.guideline4;
            // Guideline is a ConstraintLayout positioning helper. It is checked for presence only,
            // so the layout must still declare all three guidelines.
            final Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline4);
            if (guideline != null) {
                id = R.id.guideline5;
                final Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline5);
                if (guideline2 != null) {
                    id = R.id.guideline6;
                    final Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline6);
                    if (guideline3 != null) {
                        id = R.id.ivOff;
                        final ImageView ivOff = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivOff);
                        if (ivOff != null) {
                            id = R.id.ivOn;
                            final ImageView ivOn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivOn);
                            if (ivOn != null) {
                                id = R.id.tvCountOff;
                                final TextView tvCountOff = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountOff);
                                if (tvCountOff != null) {
                                    id = R.id.tvDeviceName;
                                    final TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeviceName);
                                    if (tvDeviceName != null) {
                                        id = R.id.tvOnCount;
                                        final TextView tvOnCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOnCount);
                                        // The root is cast to CardView only after all eight
                                        // lookups succeed, and any other root type throws
                                        // ClassCastException.
                                        if (tvOnCount != null) { return new TypeOverviewRowBinding((CardView) rootView, ivOff,
                                                ivOn, tvCountOff, tvDeviceName, tvOnCount); }
                                        break missingId;
                                    }
                                }
                            }
                        }
                        break missingId;
                    }
                }
                break missingId;
            }
        }
        // All failure paths meet here with id holding the failed ID, which is reported by its
        // resource name.
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
