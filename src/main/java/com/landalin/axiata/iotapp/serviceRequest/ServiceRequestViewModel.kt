/*
 * A view model for service requests that keeps no state of its own beyond the Application held by
 * AndroidViewModel.
 */
package com.landalin.axiata.iotapp.serviceRequest

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ServiceRequestViewModel(application: Application) : AndroidViewModel(application)
