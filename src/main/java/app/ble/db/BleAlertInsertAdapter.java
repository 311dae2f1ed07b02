/*
 * Room insertion adapter that writes one ActivityLog2 into ble_alert_table, binding placeholders 1
 * through 6 in the column order of the SQL.
 */
package app.ble.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleAlertInsertAdapter extends EntityInsertionAdapter {
  BleAlertInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL so the database chooses the key. Any other id, such
    // as 7, is written as given, and a clash with an existing row aborts the statement.
    return "INSERT OR ABORT INTO `ble_alert_table` (`address`,`alertTime`,`alertStatus`,`alertType`,`alertDesc`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    ActivityLog2 value = (ActivityLog2) o;
    // Absent strings are bound with bindNull because bindString does not accept null.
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
    stmt.bindLong(4, value.getAlertType());
    if (value.getAlertDesc() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAlertDesc());
    }
    stmt.bindLong(6, value.getId());
  }
}
