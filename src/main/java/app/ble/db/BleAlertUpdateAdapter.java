/*
 * Room update adapter that rewrites every column of the ActivityLog2 row whose id matches,
 * including the id column itself.
 */
package app.ble.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleAlertUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  BleAlertUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Placeholder 6 sets the id and placeholder 7 selects the row. Both receive getId, so this
    // statement never changes a key, and OR ABORT stops it on a constraint conflict.
    return "UPDATE OR ABORT `ble_alert_table` SET `address` = ?,`alertTime` = ?,`alertStatus` = ?,`alertType` = ?,`alertDesc` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    ActivityLog2 value = (ActivityLog2) o;
    if (value.getAddress() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getAddress());
    }
    if (value.getAlertTime() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAlertTime());
    }
    if (value.getAlertStatus() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAlertStatus());
    }
    // alertType is a primitive, so it is always bound as a long with no null branch.
    stmt.bindLong(4, value.getAlertType());
    if (value.getAlertDesc() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAlertDesc());
    }
    stmt.bindLong(6, value.getId());
    stmt.bindLong(7, value.getId());
  }
}
