/*
 * Contract for the BLE tag table: saving a tag, updating its live state or name by address, and
 * listing or counting tags.
 */
package app.ble.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Queries on ble_table. BleDeviceDaoImpl supplies them.
 */
public interface BLEDeviceDao {
  void insert(BleDevice mDevice);

  void updateDevice(String mDeviceAddress, boolean mConnectionStatus, double newDistance, String newDeviceName, int newRssiValue);

  LiveData<List<BleDevice>> getAllDevices();

  void updateName(String name, String mDeviceAddress);

  BleDevice findByAddress(String mDeviceAddress);

  int countConnected();

  int countAll();
}
