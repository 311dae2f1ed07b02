/*
 * Deletes one ble_table row by matching its id column against the id of the BleDevice passed in;
 * the device's other fields are not bound.
 */
package app.ble.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class BleDeviceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  BleDeviceDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `ble_table` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object o) {
    stmt.bindLong(1, ((BleDevice) o).getId());
  }
}
