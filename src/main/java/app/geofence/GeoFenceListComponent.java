/*
 * Declares one method taking the geofence list activity, the component's whole contract.
 */
package app.geofence;

import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity;

public interface GeoFenceListComponent {
    void inject(GeoFenceListActivity geoFenceListActivity);
}
