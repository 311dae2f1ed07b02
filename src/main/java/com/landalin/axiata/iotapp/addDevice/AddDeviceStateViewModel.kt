/*
 * Declares an empty ViewModel that holds no state and has no methods.
 */
package com.landalin.axiata.iotapp.addDevice

import androidx.lifecycle.ViewModel

class AddDeviceStateViewModel : ViewModel()
