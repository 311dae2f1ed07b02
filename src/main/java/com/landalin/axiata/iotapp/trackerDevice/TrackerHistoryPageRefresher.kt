package com.landalin.axiata.iotapp.trackerDevice

/**
 * Forwards every response with the page number fixed at construction; both flag arguments are
 * always false.
 */
class TrackerHistoryPageRefresher(val fragment: TrackerLocationHistoryFragmentV2, val data: Int) :
    io.reactivex.functions.Consumer<Any> {

    public override fun accept(response: Any) {
        // the last argument is the mask of parameters that fall back to their defaults
        TrackerLocationHistoryFragmentV2.handleResponse(fragment, response, false, data, false, 10)
    }
}
