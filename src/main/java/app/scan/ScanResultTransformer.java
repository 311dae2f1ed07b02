/*
 * Splits a scan stream by device address, runs each device's results through the source
 * transformer on their own, and merges the outputs back into one stream.
 */
package app.scan;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ScanResultTransformer implements ObservableTransformer<ScanResult, ScanResult> {

    /**
     * Per-device logic applied to each address group, such as ScanThrottler's throttle or debounce
     * transformer.
     */
    final ObservableTransformer<ScanResult, ScanResult> source;

    @Override
    public final ObservableSource apply(Observable upstream) {
        return upstream
                .groupBy(new DeviceAddressFunction())
                .flatMap(new ScanResultMapper(this));
    }

    ScanResultTransformer(ObservableTransformer<ScanResult, ScanResult> source) {
        this.source = source;
    }
}
