/*
 * Updates a stored switch row with all four fields of a SwitchModel. The row is located by the
 * boardTopic and switchSlot pair, and Room's update adapter calls bind() once per entity.
 */
package app.devicedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;

import androidx.sqlite.db.SupportSQLiteStatement;

final class SwitchUpsertAdapter extends EntityDeletionOrUpdateAdapter {
	SwitchUpsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		// OR ABORT makes a constraint violation throw instead of skipping the row. The WHERE keys
		// are the same two fields as positions 1 and 4, so a row's boardTopic and switchSlot are
		// never changed by this update.
		return "UPDATE OR ABORT `switches` SET `boardTopic` = ?,`switchName` = ?,`switchState` = ?,`switchSlot` = ? WHERE `boardTopic` = ? AND `switchSlot` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStmt, Object obj) {
		SwitchModel entity = (SwitchModel) obj;
		if (entity.getBoardTopic() == null) {
			supportSQLiteStmt.bindNull(1);
		} else {
			supportSQLiteStmt.bindString(1, entity.getBoardTopic());
		}
		if (entity.getSwitchName() == null) {
			supportSQLiteStmt.bindNull(2);
		} else {
			supportSQLiteStmt.bindString(2, entity.getSwitchName());
		}
		supportSQLiteStmt.bindLong(3, entity.getSwitchState());
		if (entity.getSwitchSlot() == null) {
			supportSQLiteStmt.bindNull(4);
		} else {
			supportSQLiteStmt.bindString(4, entity.getSwitchSlot());
		}
		// Positions 5 and 6 repeat boardTopic and switchSlot as the lookup key. If either is null,
		// NULL matches nothing in SQL and no row is updated.
		if (entity.getBoardTopic() == null) {
			supportSQLiteStmt.bindNull(5);
		} else {
			supportSQLiteStmt.bindString(5, entity.getBoardTopic());
		}
		if (entity.getSwitchSlot() == null) {
			supportSQLiteStmt.bindNull(6);
		} else {
			supportSQLiteStmt.bindString(6, entity.getSwitchSlot());
		}
	}
}
