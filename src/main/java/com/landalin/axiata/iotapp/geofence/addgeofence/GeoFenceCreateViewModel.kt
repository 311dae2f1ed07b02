/*
 * Declares a ViewModel subclass that holds no state and has no methods.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import androidx.lifecycle.ViewModel

class GeoFenceCreateViewModel : ViewModel()
