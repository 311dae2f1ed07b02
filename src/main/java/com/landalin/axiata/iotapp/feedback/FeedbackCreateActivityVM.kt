package com.landalin.axiata.iotapp.feedback

import androidx.lifecycle.ViewModel

/**
 * Holds no state; it only exposes defaultCode, which is 0.
 */
class FeedbackCreateActivityVM : ViewModel() {

    companion object{
        const val defaultCode: Int = 0

    }


}
