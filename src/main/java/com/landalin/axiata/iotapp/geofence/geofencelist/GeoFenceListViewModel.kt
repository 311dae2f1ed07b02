/*
 * Declares an empty ViewModel that is injected into the geofence list screen.
 */
package com.landalin.axiata.iotapp.geofence.geofencelist

import androidx.lifecycle.ViewModel

class GeoFenceListViewModel() : ViewModel()
