/*
 * Deletes rows from `devices` by TOPIC. Room's deletion adapter calls bind() once per Device and
 * puts its TOPIC in the only placeholder. A null TOPIC binds NULL, and because `= NULL` is never
 * true in SQL, no row is deleted for it.
 */
package app.devicedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.landalin.axiata.iotapp.model.user_devices.Device;

import androidx.sqlite.db.SupportSQLiteStatement;

final class DeviceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
	DeviceDeleteAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `devices` WHERE `TOPIC` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStmt, Object obj) {
		Device entity = (Device) obj;
		if (entity.getTOPIC() == null) {
			supportSQLiteStmt.bindNull(1);
		} else {
			supportSQLiteStmt.bindString(1, entity.getTOPIC());
		}
	}
}
