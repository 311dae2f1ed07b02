/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.landalin.axiata.iotapp.trackerSOS

import androidx.lifecycle.ViewModel

class TrackerSOSActivityVM: ViewModel()
