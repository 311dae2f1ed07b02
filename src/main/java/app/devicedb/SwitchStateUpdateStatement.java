/*
 * Holds a shared statement that sets one switch's state. Its placeholders are the new state, the
 * board topic and the slot, so a switch is found by boardTopic and switchSlot.
 */
package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SwitchStateUpdateStatement extends SharedSQLiteStatement {
	SwitchStateUpdateStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "UPDATE switches SET switchState = ? WHERE boardTopic=? AND switchSlot=?";
	}
}
