/*
 * Holds one scan hit: device, RSSI, timestamp in nanoseconds, callback type and scan record, all
 * set once in the constructor. Only the device has a getter; toString renders every field for
 * display.
 */
package scan;

import android.support.v4.media.e_2;

import com.polidea.rxandroidble2.k_2;
import com.polidea.rxandroidble2.scan.ScanCallbackType;

import formatting.ByteArrayFormatter;

public final class ScanResult2 {
    private final ScanCallbackType callbackType;
    private final k_2 bleDevice;
    private final int rssi;
    private final ScanRecord scanRecord;
    private final long timestampNanos;

    public ScanResult2(k_2 bleDevice, int rssi, long timestampNanos, ScanCallbackType callbackType, ScanRecord scanRecord) {
        this.bleDevice = bleDevice;
        this.rssi = rssi;
        this.timestampNanos = timestampNanos;
        this.callbackType = callbackType;
        this.scanRecord = scanRecord;
    }

    public final k_2 getBleDevice() {
        return this.bleDevice;
    }

    /**
     * The record is printed as its raw bytes passed through ByteArrayFormatter, not through its
     * own toString. A null scanRecord makes this throw NullPointerException.
     */
    public final String toString() {
        StringBuilder stringBuilderD = e_2.d("ScanResult{bleDevice=");
        stringBuilderD.append(this.bleDevice);
        stringBuilderD.append(", rssi=");
        stringBuilderD.append(this.rssi);
        stringBuilderD.append(", timestampNanos=");
        stringBuilderD.append(this.timestampNanos);
        stringBuilderD.append(", callbackType=");
        stringBuilderD.append(this.callbackType);
        stringBuilderD.append(", scanRecord=");
        stringBuilderD.append(ByteArrayFormatter.format(this.scanRecord.getBytes()));
        stringBuilderD.append('}');
        return stringBuilderD.toString();
    }
}
