package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import l0.f_2;

/**
 * INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead of failing.
 * nullif writes NULL in place of an id of 0.
 */
final class BleNotificationInsertAdapter extends i_2 {
  BleNotificationInsertAdapter(RoomDatabase database) {
    super(database, 1);
  }

  @Override
  public String d() {
    return "INSERT OR REPLACE INTO `ble_notification_table` (`notificationEnabled`,`address`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public void f(f_2 stmt, Object o) {
    final BleNotification value = (BleNotification) o;
    final int _tmp;
    _tmp = value.isNotificationEnabled() ? 1 : 0;
    stmt.H(1, _tmp);
    if (value.getAddress() == null) {
      stmt.p0(2);
    } else {
      stmt.l(2, value.getAddress());
    }
    stmt.H(3, value.getId());
  }
}
