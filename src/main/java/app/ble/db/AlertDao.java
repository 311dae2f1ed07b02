package app.ble.db;

/**
 * Queries on ble_notification_table, the per-tag alert switch. BleNotificationDaoImpl supplies
 * them.
 */
public interface AlertDao {
  void insert(BleNotification mBleNotification);

  void updateNotificationEnabled(String mDeviceAddress, boolean mNotificationStatus);

  BleNotification findNotification(String mDeviceAddress);

  boolean isNotificationEnabled(String mDeviceAddress);
}
