/*
 * Holds a shared statement that renames a switch. Its placeholders are the new name, the board
 * topic and the slot, so a switch is identified by the boardTopic and switchSlot pair.
 */
package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SwitchNameUpdateStatement extends SharedSQLiteStatement {
	SwitchNameUpdateStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "UPDATE switches SET switchName = ? WHERE boardTopic=? AND switchSlot=?";
	}
}
