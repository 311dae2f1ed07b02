/*
 * Inflates the device category selection screen and keeps its root ConstraintLayout and its
 * RecyclerView. inflate() checks, in order, for a progress bar, the list and a title text, and
 * throws a NullPointerException naming the first one missing. Only the list is stored in the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

public final class DeviceCategorySelectionBinding {
    public final RecyclerView deviceCategoriesList;

    private final ConstraintLayout rootLayout;

    private DeviceCategorySelectionBinding(final ConstraintLayout rootView,
            final RecyclerView deviceCategoriesList) {
        this.rootLayout = rootView;
        this.deviceCategoriesList = deviceCategoriesList;
    }

    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DeviceCategorySelectionBinding inflate(final LayoutInflater inflater) {
        // With no parent, the inflater has no parent from which to build layout params for the
        // root and attaches nothing, so the caller decides where getRoot() goes.
        final View rootView = inflater.inflate(R.layout.activity_device_category_selection, null,
                false);
        int id;
        missingId: {
            // id follows the lookup in progress; if tvTitle is the missing view, the first two
            // lookups succeed and the message names tvTitle.
            id = R.id.progress_bar;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.rvDeviceCategories;
                final RecyclerView rvDeviceCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvDeviceCategories);
                if (rvDeviceCategories != null) {
                    id = R.id.tvTitle;
                    final TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    // The root is cast only after all three lookups succeed.
                    if (tvTitle != null) { return new DeviceCategorySelectionBinding((ConstraintLayout) rootView,
                            rvDeviceCategories); }
                    break missingId;
                }
            }
        }
        final String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
