/*
 * Declares an AndroidViewModel with no members, scoped to the given Application.
 */
package com.landalin.axiata.iotapp.addDevice

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class AddDeviceViewModel2(application: Application) : AndroidViewModel(application)
