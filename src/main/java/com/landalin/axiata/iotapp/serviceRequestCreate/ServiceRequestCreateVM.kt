package com.landalin.axiata.iotapp.serviceRequestCreate

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ServiceRequestCreateVM(application: Application): AndroidViewModel(application) {

    companion object{
        /**
         * Compile-time constant read by several mappers through this companion.
         */
        const val defaultValue: Int = 0
    }

}
