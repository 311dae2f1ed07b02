/*
 * A single shared counter whose feedback check holds only while homeCount is exactly 2.
 */
package com.landalin.axiata.iotapp.model

object ShowFeedback{
    var homeCount=0
    fun addCount(){
        homeCount++
    }

    /**
     * Returns false once the count goes past 2.
     */
    fun getFeedbackShowing(): Boolean {
        return  homeCount == 2
    }
}
