package geofence.di;

import androidx.lifecycle.ViewModelProvider;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity;
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateViewModel;

/**
 * Gives the geofence creation screen its view model, scoped to the activity.
 */
public final class GeoFenceCreateModule {
  private final GeoFenceCreateActivity activity;

  public GeoFenceCreateModule(GeoFenceCreateActivity activity) {
    this.activity = activity;
  }

  public GeoFenceCreateViewModel provideViewModel() {
    return new ViewModelProvider(activity).get(GeoFenceCreateViewModel.class);
  }
}
