/*
 * Holds the reusable UPDATE that sets connectionStatus, distance, name and rssi on the ble_table
 * rows whose address equals the fifth argument.
 */
package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class ConnectionStatusUpdater extends SharedSQLiteStatement {
  ConnectionStatusUpdater(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE ble_table SET connectionStatus=?,distance = ?,name = ?, rssi = ?  WHERE address = ?";
    return _query;
  }
}
