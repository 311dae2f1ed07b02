/*
 * Holds a shared statement that deletes every row of `devices`; it has no placeholders, so the
 * caller executes it without binding anything.
 */
package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeviceDeleteAllStatement extends SharedSQLiteStatement {
	DeviceDeleteAllStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM devices";
	}
}
