/*
 * Runs as the flatMap step after grouping by address. It composes each device's group with the
 * transformer's source, so timing and debounce state are kept separately per device.
 */
package app.scan;

import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

final class ScanResultMapper implements Function {

    final ScanResultTransformer transformer;

    @Override
    public final Object apply(Object o) {
        GroupedObservable group = (GroupedObservable) o;
        return group.compose(transformer.source);
    }

    ScanResultMapper(ScanResultTransformer transformer) {
        this.transformer = transformer;
    }
}
