/*
 * Copies a ScanResult with the same device, signal strength, scan record and timestamp,
 * relabelling its callback type as a lost match.
 */
package app.scan;

import com.polidea.rxandroidble2.scan.ScanCallbackType;

import io.reactivex.functions.Function;

final class MatchLostCallbackFunction implements Function {
    @Override
    public final Object apply(Object o) {
        ScanResult result = (ScanResult) o;
        return new ScanResult(result.device(), result.rssi(), result.scanRecord(),
                result.timestamp(), ScanCallbackType.CALLBACK_TYPE_MATCH_LOST);
    }
}
