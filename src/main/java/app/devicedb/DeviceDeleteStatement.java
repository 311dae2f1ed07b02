/*
 * Holds a shared statement that deletes the `devices` rows whose TOPIC equals its single
 * placeholder, which the caller binds before executing.
 */
package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeviceDeleteStatement extends SharedSQLiteStatement {
	DeviceDeleteStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM devices WHERE TOPIC =?";
	}
}
