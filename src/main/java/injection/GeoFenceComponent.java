/*
 * Contract for filling the injected fields of a GeoFenceDetailsActivity.
 */
package injection;

import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity;

public interface GeoFenceComponent {
  void inject(GeoFenceDetailsActivity activity);
}
