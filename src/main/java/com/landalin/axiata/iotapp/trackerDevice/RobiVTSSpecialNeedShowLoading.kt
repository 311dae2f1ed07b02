/*
 * Makes the fragment's progressBar visible each time it is invoked; the Disposable argument is
 * never read.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class RobiVTSSpecialNeedShowLoading(
    private val fragment: TrackerLocationHistoryFragmentV2
) : (Disposable) -> Unit {
    override fun invoke(b: Disposable) {
        fragment.binding.progressBar.visibility = View.VISIBLE
    }
}
