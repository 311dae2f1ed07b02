package com.landalin.axiata.iotapp.acConfig

import androidx.lifecycle.l0_2

class AcConfigViewModel : l0_2() {

    companion object {
        /**
         * As a const val it is inlined at each use site.
         */
        const val defaultState = 0
    }

}
