/*
 * Holds a reusable UPDATE that sets notificationEnabled, bound first, on every
 * ble_notification_table row whose address is bound second.
 */
package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class NotificationEnabledUpdater extends SharedSQLiteStatement {
  NotificationEnabledUpdater(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE ble_notification_table SET notificationEnabled=? WHERE address = ?";
    return _query;
  }
}
