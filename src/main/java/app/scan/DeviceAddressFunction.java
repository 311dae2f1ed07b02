/*
 * Maps a ScanResult to its device's address, the key used to group results by device.
 */
package app.scan;

import io.reactivex.functions.Function;

final class DeviceAddressFunction implements Function {
    @Override
    public final Object apply(Object o) {
        return ((ScanResult) o).device().getAddress();
    }
}
