/*
 * Holds a reusable UPDATE that sets the name on every ble_table row whose address equals the
 * second argument.
 */
package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class NameUpdater extends SharedSQLiteStatement {
  NameUpdater(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE ble_table SET name = ? WHERE address = ?";
    return _query;
  }
}
