/*
 * Binds a BleDevice's fields into an INSERT OR REPLACE on ble_table, so writing a row whose key
 * already exists replaces it instead of failing.
 */
package app.ble.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleDeviceInsertAdapter extends EntityInsertionAdapter {
  BleDeviceInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) writes NULL rather than 0 for the id, e.g. getId() of 0 inserts NULL while
    // getId() of 7 inserts 7.
    return "INSERT OR REPLACE INTO `ble_table` (`name`,`connectionStatus`,`distance`,`batteryPer`,`address`,`rssi`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object o) {
    final BleDevice value = (BleDevice) o;
    if (value.getName() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getName());
    }
    final int _tmp;
    // Booleans are stored as 1 or 0, matching the "connectionStatus = 1" test in countConnected.
    _tmp = value.isConnectionStatus() ? 1 : 0;
    stmt.bindLong(2, _tmp);
    stmt.bindDouble(3, value.getDistance());
    stmt.bindLong(4, value.getBatteryPer());
    if (value.getAddress() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAddress());
    }
    stmt.bindLong(6, value.getRssi());
    stmt.bindLong(7, value.getId());
  }
}
