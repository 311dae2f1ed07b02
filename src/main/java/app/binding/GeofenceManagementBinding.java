/*
 * Inflates activity_geofence_management, whose root is a SwipeRefreshLayout that holds the
 * geofence list, a floating action menu with an add button, and a no-data card. inflate looks each
 * child up in turn and throws a NullPointerException naming the first one missing. The root is
 * stored twice, as rootView and as swipeRefresh, so both refer to one instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.landalin.axiata.iotapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the activity_geofence_management layout.
 */
public final class GeofenceManagementBinding {

    public final RecyclerView availableGeofenceList;

    /**
     * Same object as rootView: getRoot and this field return one instance.
     */
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Bound to the id fab_menu_add_geo_fence; the type comes from the com.github.clans.fab
     * library, not from Material Components.
     */
    public final FloatingActionButton fabAddGeofence;

    /**
     * Bound to the id material_design_android_floating_action_menu.
     */
    public final FloatingActionMenu menu;

    public final CardView noDataView;

    private final SwipeRefreshLayout rootView;

    private GeofenceManagementBinding(SwipeRefreshLayout rootView, RecyclerView availableGeofenceList,
                                      SwipeRefreshLayout swipeRefresh, FloatingActionButton fabAddGeofence,
                                      FloatingActionMenu menu, CardView noDataView) {
        this.rootView = rootView;
        this.availableGeofenceList = availableGeofenceList;
        this.swipeRefresh = swipeRefresh;
        this.fabAddGeofence = fabAddGeofence;
        this.menu = menu;
        this.noDataView = noDataView;
    }

    public static GeofenceManagementBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout parameters are built for the root, and the view is
        // returned unattached.
        View root = inflater.inflate(R.layout.activity_geofence_management, null, false);
        int id;
        missingId: {
            id = R.id.availableGeofenceList;
            RecyclerView availableGeofenceList = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (availableGeofenceList == null) {
                break missingId;
            }

            // The root is taken by cast because findChildViewById only searches below it; a
            // missing availableGeofenceList is reported before this cast can fail.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root;

            id = R.id.fab_menu_add_geo_fence;
            FloatingActionButton fabAddGeofence = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
            if (fabAddGeofence == null) {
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

            // A second cast of the same root; both casts see one object, so rootView and
            // swipeRefresh are identical.
            return new GeofenceManagementBinding((SwipeRefreshLayout) root, availableGeofenceList,
                    swipeRefresh, fabAddGeofence, menu, noDataView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
