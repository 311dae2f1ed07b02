/*
 * Publishes the right pin value of a range bar to the activity's threshold topic whenever the
 * range changes, except for the first change callback.
 */
package com.landalin.axiata.iotapp.gasSniffer

import com.appyvet.materialrangebar.RangeBar

class ThresholdRangeListener(
    private val activity: SnifferStatusActivity
) : RangeBar.OnRangeBarChangeListener {

    override fun onRangeChangeListener(rangeBar: RangeBar, leftPinIndex: Int, rightPinIndex: Int, left: String?, right: String?) {
        println("left pin value...$left...rightpinvalue...$right")

        // While isFirstLoad is true, the callback only clears the flag. Every later callback
        // publishes right, which becomes the text "null" if the pin value is null.
        if (!activity.isFirstLoad) {
            activity.publishMessage(
                right.toString(),
                activity.thresholdTopic
            )
        }

        activity.isFirstLoad = false
    }

    override fun onTouchStarted(rangeBar: RangeBar) {
    }

    override fun onTouchEnded(rangeBar: RangeBar) {
    }
}
