/*
 * A Runnable that carries an index, a timestamp and a z4.d_2 value into
 * TrackerLocationHistoryFragmentV2.animateHistorySegment. It holds the call until the runnable is
 * executed.
 */
package com.landalin.axiata.iotapp.trackerDevice;

public final class TrackerLocationUpdateTask implements Runnable {
    public TrackerLocationUpdateTask(TrackerLocationHistoryFragmentV2 trackerLocationHistoryFragmentV2, int index, long timestamp, z4.d_2 dVar) {
        this.fragment = trackerLocationHistoryFragmentV2;
        this.index = index;
        this.timestamp = timestamp;
        this.callback = dVar;
    }

    public final z4.d_2 callback;
    public final TrackerLocationHistoryFragmentV2 fragment;
    public final int index;
    public final long timestamp;

    @Override
    public final void run() {
        // All four values are final and set at construction, so a delayed run uses the values
        // captured when it was created.
        TrackerLocationHistoryFragmentV2.animateHistorySegment(this.fragment, this.index, this.timestamp, this.callback);
    }
}
