package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SmokeDetectorActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Log tag that ActivityDataResponseMapper uses when logging parsed error bodies.
     */
    internal val tag = "SmokeDetectorActivityViewModel"


}
