/*
 * Empty AndroidViewModel whose companion holds constants only.
 */
package com.landalin.axiata.iotapp.map_extra_api.destination_api

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class DestinationViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Class-name log tag, also used by the direction mapper.
         */
        val TAG: String = DestinationViewModel::class.java.simpleName
    }


}
