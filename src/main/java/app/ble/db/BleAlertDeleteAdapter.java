/*
 * Room deletion adapter for ActivityLog2 rows that deletes by primary key alone: bind fills the
 * single placeholder with getId and ignores every other field.
 */
package app.ble.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleAlertDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  BleAlertDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ble_alert_table` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    ActivityLog2 value = (ActivityLog2) o;
    stmt.bindLong(1, value.getId());
  }
}
