/*
 * Binds the service request list screen, whose layout root is itself a SwipeRefreshLayout. inflate
 * inflates the layout without a parent and requires the create button, the empty-state card and
 * the recycler view, in that order. It hands the root to the constructor twice, once as the
 * private root and once as the public swipeRefreshLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landalin.axiata.iotapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityServiceRequestBinding {
    private final SwipeRefreshLayout rootView;
    public final FloatingActionButton fabCreateService;
    public final CardView noDataView;
    /**
     * Always the same object as rootView, because inflate passes the root for both parameters.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView serviceRequestListView;

    private ActivityServiceRequestBinding(SwipeRefreshLayout swipeRefreshLayout, FloatingActionButton floatingActionButton, CardView cardView, SwipeRefreshLayout swipeRefreshLayout2, RecyclerView recyclerView) {
        this.rootView = swipeRefreshLayout;
        this.fabCreateService = floatingActionButton;
        this.noDataView = cardView;
        this.swipeRefreshLayout = swipeRefreshLayout2;
        this.serviceRequestListView = recyclerView;
    }

    public final SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    public static ActivityServiceRequestBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_service_request, null, false);
        int i = R.id.fabCreateService;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, i);
        if (floatingActionButton != null) {
            i = R.id.noDataView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
            if (cardView != null) {
                // The root needs no lookup. It is cast directly, after the first two children are
                // found and before the list view is checked.
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
                i = R.id.serviceRequestListView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    return new ActivityServiceRequestBinding(swipeRefreshLayout, floatingActionButton, cardView, swipeRefreshLayout, recyclerView);
                }
            }
        }
        // i holds whichever of the three looked-up ids failed; the root itself is never the id
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
