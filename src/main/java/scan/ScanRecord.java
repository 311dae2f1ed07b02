/*
 * Accessors for a scan record's raw bytes, name, service UUIDs and keyed data.
 */
package scan;

import android.os.ParcelUuid;

import java.util.List;

public interface ScanRecord {
    byte[] getBytes();

    byte[] getManufacturerSpecificData(int id);

    String getDeviceName();

    List<ParcelUuid> getServiceUuids();

    byte[] getServiceData(ParcelUuid serviceUuid);
}
