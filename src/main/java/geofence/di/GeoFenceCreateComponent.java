/*
 * Contract for filling the injected members of a GeoFenceCreateActivity.
 */
package geofence.di;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity;

public interface GeoFenceCreateComponent {
  void injectMembers(GeoFenceCreateActivity activity);
}
