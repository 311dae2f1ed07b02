package app.ble.db;

import androidx.room.RoomDatabase;

import l0.f_2;

final class BleAlertUpdateAdapter extends androidx.room.i_2 {
  BleAlertUpdateAdapter(RoomDatabase __db) {
    super(__db, 0);
  }

  @Override
  public final String d() {
    // Parameter 6 sets the id and parameter 7 selects the row. Both are bound to the same id, so
    // the id never changes. OR ABORT fails the statement on a constraint conflict.
    return "UPDATE OR ABORT `ble_alert_table` SET `address` = ?,`alertTime` = ?,`alertStatus` = ?,`alertType` = ?,`alertDesc` = ?,`id` = ? WHERE `id` = ?";
  }

  @Override
  public final void f(f_2 stmt, Object o) {
    ActivityLog2 value = (ActivityLog2) o;
    if (value.getAddress() == null) {
      stmt.p0(1);
    } else {
      stmt.l(1, value.getAddress());
    }
    if (value.getAlertTime() == null) {
      stmt.p0(2);
    } else {
      stmt.l(2, value.getAlertTime());
    }
    if (value.getAlertStatus() == null) {
      stmt.p0(3);
    } else {
      stmt.l(3, value.getAlertStatus());
    }
    stmt.H(4, value.getAlertType());
    if (value.getAlertDesc() == null) {
      stmt.p0(5);
    } else {
      stmt.l(5, value.getAlertDesc());
    }
    stmt.H(6, value.getId());
    stmt.H(7, value.getId());
  }
}
