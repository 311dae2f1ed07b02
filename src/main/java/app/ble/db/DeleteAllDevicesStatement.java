/*
 * Holds a reusable statement that removes every row from ble_table, with no arguments to bind.
 */
package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllDevicesStatement extends SharedSQLiteStatement {
  DeleteAllDevicesStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ble_table";
    return _query;
  }
}
