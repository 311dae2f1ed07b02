/*
 * Provides an empty ViewModel whose only member is a zero constant.
 */
package com.landalin.axiata.iotapp.acConfig

import androidx.lifecycle.ViewModel

class AcConfigViewModel : ViewModel() {

    companion object {
        const val defaultState = 0
    }

}
