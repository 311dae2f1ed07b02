/*
 * Wraps an already inflated category item view and keeps its root ConstraintLayout and category
 * icon. bind() requires both the icon and a placeholder text view to exist, and throws a
 * NullPointerException naming whichever of them is found missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class DeviceCategoryItemBinding {
    public final ImageView deviceCategoryIcon;

    /**
     * Public, because this holder has no getRoot() method and callers read the root from this
     * field.
     */
    public final ConstraintLayout rootLayout;

    private DeviceCategoryItemBinding(final ConstraintLayout rootView,
            final ImageView deviceCategoryIcon) {
        this.rootLayout = rootView;
        this.deviceCategoryIcon = deviceCategoryIcon;
    }

    public static DeviceCategoryItemBinding bind(final View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.ivDeviceCategory;
            final ImageView deviceCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDeviceCategory);
            if (deviceCategoryIcon != null) {
                id = R.id.tvPlaceHolderText;
                // Checked for presence only; this text view is not stored in the holder.
                final TextView tvPlaceHolderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPlaceHolderText);
                if (tvPlaceHolderText != null) { return new DeviceCategoryItemBinding(root,
                        deviceCategoryIcon); }
                break missingId;
            }
        }
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
