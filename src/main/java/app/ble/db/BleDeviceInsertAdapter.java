package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import l0.f_2;

/**
 * INSERT OR REPLACE: a row that clashes on a unique or primary key is deleted and replaced by the
 * new one instead of failing. nullif writes NULL in place of an id of 0.
 */
final class BleDeviceInsertAdapter extends i_2 {
  BleDeviceInsertAdapter(RoomDatabase database) {
    super(database, 1);
  }

  @Override
  public String d() {
    return "INSERT OR REPLACE INTO `ble_table` (`name`,`connectionStatus`,`distance`,`batteryPer`,`address`,`rssi`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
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
    // An id of 0 is bound as is; the SQL turns it into NULL.
    stmt.H(7, value.getId());
  }
}
