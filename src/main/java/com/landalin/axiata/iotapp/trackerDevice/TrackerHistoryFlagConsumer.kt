package com.landalin.axiata.iotapp.trackerDevice

/**
 * Unlike the page variants, the third argument is true, the page is 0, and data goes fourth.
 */
class TrackerHistoryFlagConsumer(val fragment: TrackerLocationHistoryFragmentV2, val data: Boolean) :
    io.reactivex.functions.Consumer<Any> {

    public override fun accept(response: Any) {
        // the last argument is the mask of parameters that fall back to their defaults
        TrackerLocationHistoryFragmentV2.handleResponse(fragment, response, true, 0, data, 4)
    }
}
