package app.ble.db;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import l0.f_2;

/**
 * Deletes by id alone; every other field of the given device is ignored.
 */
final class BleDeviceDeleteAdapter extends i_2 {
  BleDeviceDeleteAdapter(RoomDatabase database) {
    super(database, 0);
  }

  @Override
  public String d() {
    return "DELETE FROM `ble_table` WHERE `id` = ?";
  }

  @Override
  public void f(f_2 stmt, Object o) {
    stmt.H(1, ((BleDevice) o).getId());
  }
}
