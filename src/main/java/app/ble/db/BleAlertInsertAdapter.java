package app.ble.db;

import androidx.room.RoomDatabase;

import l0.f_2;

final class BleAlertInsertAdapter extends androidx.room.i_2 {
  BleAlertInsertAdapter(RoomDatabase __db) {
    super(__db, 1);
  }

  @Override
  public final String d() {
    // nullif turns id 0 into NULL, so SQLite assigns a new id, while a nonzero id is stored as
    // given. OR ABORT fails the statement if that id already exists.
    return "INSERT OR ABORT INTO `ble_alert_table` (`address`,`alertTime`,`alertStatus`,`alertType`,`alertDesc`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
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
    // The alert type is bound as a number and never as NULL.
    stmt.H(4, value.getAlertType());
    if (value.getAlertDesc() == null) {
      stmt.p0(5);
    } else {
      stmt.l(5, value.getAlertDesc());
    }
    stmt.H(6, value.getId());
  }
}
