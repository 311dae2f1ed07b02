package app.ble.db;

import androidx.room.RoomDatabase;

import l0.f_2;

final class BleAlertDeleteAdapter extends androidx.room.i_2 {
  BleAlertDeleteAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String d() {
    // Rows are matched by id only; the other fields are ignored.
    return "DELETE FROM `ble_alert_table` WHERE `id` = ?";
  }

  @Override
  public final void f(f_2 stmt, Object o) {
    ActivityLog2 value = (ActivityLog2) o;
    stmt.H(1, value.getId());
  }
}
