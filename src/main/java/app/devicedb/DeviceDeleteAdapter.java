package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import com.landalin.axiata.iotapp.model.user_devices.Device;

import l0.f_2;

final class DeviceDeleteAdapter extends i_2 {
	DeviceDeleteAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase, 0);
	}

	@Override
	public final String d() {
		// Only TOPIC is used to find the row; the entity's other fields play no part.
		return "DELETE FROM `devices` WHERE `TOPIC` = ?";
	}

	@Override
	public final void f(f_2 supportSQLiteStmt, Object obj) {
		Device entity = (Device) obj;
		if (entity.getTOPIC() == null) {
			supportSQLiteStmt.p0(1);
		} else {
			supportSQLiteStmt.l(1, entity.getTOPIC());
		}
	}
}
