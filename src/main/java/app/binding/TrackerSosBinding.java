/*
 * Inflates activity_tracker_sos and binds four slot buttons, their floating action menu, a no-data
 * card, a progress bar and a RecyclerView. The root SwipeRefreshLayout is stored both as rootView
 * and as swipeRefresh. inflate looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The private constructor is reached only
 * when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_tracker_sos layout.
 */
public final class TrackerSosBinding {

    /**
     * fabSlot1 to fabSlot4 are bound to the ids fabSlot1 to fabSlot4, and all four must exist for
     * inflate to succeed.
     */
    public final FloatingActionButton fabSlot1;

    public final FloatingActionButton fabSlot2;

    public final FloatingActionButton fabSlot3;

    public final FloatingActionButton fabSlot4;

    /**
     * Bound to the id material_design_android_floating_action_menu, the same id
     * GeofenceManagementBinding uses; each lookup is scoped to its own root, so the two layouts do
     * not clash.
     */
    public final FloatingActionMenu menu;

    public final CardView noDataView;

    /**
     * Bound to the id pbTrackerSOS; recyclerView likewise comes from rvTrackerSOS.
     */
    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    /**
     * Same object as rootView, because inflate casts the root for both.
     */
    public final SwipeRefreshLayout swipeRefresh;

    private final SwipeRefreshLayout rootView;

    /**
     * Private, so inflate is the only caller; rootView and swipeRefresh arrive as the same
     * instance.
     */
    private TrackerSosBinding(SwipeRefreshLayout rootView, FloatingActionButton fabSlot1,
                              FloatingActionButton fabSlot2, FloatingActionButton fabSlot3,
                              FloatingActionButton fabSlot4, FloatingActionMenu menu, CardView noDataView,
                              ProgressBar progressBar, RecyclerView recyclerView,
                              SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.fabSlot1 = fabSlot1;
        this.fabSlot2 = fabSlot2;
        this.fabSlot3 = fabSlot3;
        this.fabSlot4 = fabSlot4;
        this.menu = menu;
        this.noDataView = noDataView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public static TrackerSosBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from its layout_ attributes, and
        // the view is returned unattached.
        View root = inflater.inflate(R.layout.activity_tracker_sos, null, false);
        int id;
        missingId: {
            id = R.id.fabSlot1;
            FloatingActionButton fabSlot1 = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (fabSlot1 == null) {
                break missingId;
            }

            id = R.id.fabSlot2;
            FloatingActionButton fabSlot2 = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (fabSlot2 == null) {
                break missingId;
            }

            id = R.id.fabSlot3;
            FloatingActionButton fabSlot3 = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (fabSlot3 == null) {
                break missingId;
            }

            id = R.id.fabSlot4;
            FloatingActionButton fabSlot4 = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (fabSlot4 == null) {
                break missingId;
            }

            id = R.id.material_design_android_floating_action_menu;
            FloatingActionMenu menu = (FloatingActionMenu) ViewBindings.findChildViewById(root, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.noDataView;
            CardView noDataView = (CardView) ViewBindings.findChildViewById(root, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.pbTrackerSOS;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvTrackerSOS;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs only after all eight lookups succeed, so a root that is not a
            // SwipeRefreshLayout fails with ClassCastException only once every child has been
            // found.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root;

            return new TrackerSosBinding((SwipeRefreshLayout) root, fabSlot1, fabSlot2, fabSlot3,
                    fabSlot4, menu, noDataView, progressBar, recyclerView, swipeRefresh);
        }
        // id holds the last id assigned before the break, which is the view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
