/*
 * Holds the activity passed to its constructor and asks ViewModelProvider for the list view model
 * on each call. The provider returns the instance already stored for that activity, so repeated
 * calls share one object.
 */
package app.geofence;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity;
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListViewModel;

/**
 * Gives the geofence list its view model, scoped to the activity.
 */
public final class GeoFenceListModule {
    private final GeoFenceListActivity activity;

    public GeoFenceListModule(GeoFenceListActivity activity) {
        this.activity = activity;
    }

    public GeoFenceListViewModel provideViewModel() {
        return new ViewModelProvider(activity).get(GeoFenceListViewModel.class);
    }
}
