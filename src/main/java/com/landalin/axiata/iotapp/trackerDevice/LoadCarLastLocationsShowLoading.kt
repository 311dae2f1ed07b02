/*
 * Makes the fragment's loadingProgressBar visible when invoked, unless it was built for a refresh;
 * the Disposable is not read.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class LoadCarLastLocationsShowLoading(
    private val refresh: Boolean,
    private val fragment: TrackerLocationHistoryFragmentV2
) : (Disposable) -> Unit {
    override fun invoke(b: Disposable) {
        // With refresh true nothing changes, so the loading bar stays in whatever state it was in.
        if (!refresh) {
            fragment.binding.loadingProgressBar.visibility = View.VISIBLE
        }
    }
}
