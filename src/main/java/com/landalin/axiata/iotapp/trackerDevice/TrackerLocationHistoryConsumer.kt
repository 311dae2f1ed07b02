/*
 * Passes each emitted item to the location history fragment's handleResponse, with a fixed true
 * flag and the reload value as appendAtLast.
 */
package com.landalin.axiata.iotapp.trackerDevice

import io.reactivex.functions.Consumer

class TrackerLocationHistoryConsumer(
    private val fragment: TrackerLocationHistoryFragmentV2,
    private val reload: Boolean
) : Consumer<Any> {
    override fun accept(t: Any) {
        fragment.handleResponse(t, true, appendAtLast = reload)
    }
}
