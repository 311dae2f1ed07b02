/*
 * Inflates disclaimer_fragment and binds its list and progress bar, throwing a
 * NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the disclaimer_fragment layout.
 */
public final class DisclaimerFragmentBinding {

    public final RecyclerView disclaimerList;

    /**
     * Bound to the id disclaimerProgressBar, not progressBar, so search the layout by that id.
     */
    public final ProgressBar progressBar;

    private final FrameLayout rootView;

    private DisclaimerFragmentBinding(FrameLayout rootView, RecyclerView disclaimerList,
                                      ProgressBar progressBar) {
        this.rootView = rootView;
        this.disclaimerList = disclaimerList;
        this.progressBar = progressBar;
    }

    public static DisclaimerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller attaches
        // the returned FrameLayout itself.
        View root = inflater.inflate(R.layout.disclaimer_fragment, parent, false);
        int id;
        missingId: {
            id = R.id.disclaimerList;
            RecyclerView disclaimerList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (disclaimerList == null) {
                break missingId;
            }

            id = R.id.disclaimerProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast requires the layout root to be a
            // FrameLayout.
            return new DisclaimerFragmentBinding((FrameLayout) root, disclaimerList, progressBar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final FrameLayout getRoot() {
        return rootView;
    }
}
