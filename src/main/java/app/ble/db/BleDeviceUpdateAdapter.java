package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import l0.f_2;

/**
 * UPDATE OR ABORT: a constraint clash undoes this statement and raises an error instead of
 * replacing rows.
 */
final class BleDeviceUpdateAdapter extends i_2 {
  BleDeviceUpdateAdapter(RoomDatabase database) {
    super(database, 0);
  }

  @Override
  public String d() {
    return "UPDATE OR ABORT `ble_table` SET `name` = ?,`connectionStatus` = ?,`distance` = ?,`batteryPer` = ?,`address` = ?,`rssi` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public void f(f_2 stmt, Object o) {
    final BleDevice value = (BleDevice) o;
    if (value.getName() == null) {
      stmt.p0(1);
    } else {
      stmt.l(1, value.getName());
    }
    final int _tmp;
    _tmp = value.isConnectionStatus() ? 1 : 0;
    stmt.H(2, _tmp);
    stmt.x(3, value.getDistance());
    stmt.H(4, value.getBatteryPer());
    if (value.getAddress() == null) {
      stmt.p0(5);
    } else {
      stmt.l(5, value.getAddress());
    }
    stmt.H(6, value.getRssi());
    // id is bound twice: position 7 rewrites it and position 8 picks the row, so the id stays
    // unchanged.
    stmt.H(7, value.getId());
    stmt.H(8, value.getId());
  }
}
