/*
 * Binds a BleNotification's enabled flag, address and id into an INSERT OR REPLACE on
 * ble_notification_table, replacing an existing row with the same key.
 */
package app.ble.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleNotificationInsertAdapter extends EntityInsertionAdapter {
  BleNotificationInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) writes NULL instead of an id of 0, e.g. a notification whose getId() is 0.
    return "INSERT OR REPLACE INTO `ble_notification_table` (`notificationEnabled`,`address`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object o) {
    final BleNotification value = (BleNotification) o;
    final int _tmp;
    _tmp = value.isNotificationEnabled() ? 1 : 0;
    stmt.bindLong(1, _tmp);
    if (value.getAddress() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAddress());
    }
    stmt.bindLong(3, value.getId());
  }
}
