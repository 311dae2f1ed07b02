package com.landalin.axiata.iotapp.gasSniffer

import com.appyvet.materialrangebar.RangeBar

class ThresholdRangeListener(
    private val activity: SnifferStatusActivity
) : RangeBar.d_2 {

    override fun c(left: String?, right: String?) {
        println("left pin value...$left...rightpinvalue...$right")

        // The first change callback publishes nothing and only clears the first-load flag; later
        // moves publish the right pin value, "null" if absent.
        if (!SnifferStatusActivity.isFirstLoad(activity)) {
            SnifferStatusActivity.publishFromLambda(
                activity,
                right.toString(),
                SnifferStatusActivity.getThresholdTopic(activity)
            )
        }

        SnifferStatusActivity.markInitialLoadDone(activity)
    }

    override fun b() {
    }

    override fun a() {
    }
}
