/*
 * Rewrites every column of the ble_table row whose id equals the given BleDevice's id, and aborts
 * the statement if a constraint is violated.
 */
package app.ble.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  BleDeviceUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Placeholders 1 to 7 are the new column values and 8 is the WHERE id, so the row is found by
    // the same id it is given.
    return "UPDATE OR ABORT `ble_table` SET `name` = ?,`connectionStatus` = ?,`distance` = ?,`batteryPer` = ?,`address` = ?,`rssi` = ?,`id` = ? WHERE `id` = ?";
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
    // The id is bound a second time for the WHERE clause; binding a different value here would
    // update another row.
    stmt.bindLong(8, value.getId());
  }
}
