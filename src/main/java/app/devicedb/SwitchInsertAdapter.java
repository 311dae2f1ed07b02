/*
 * Inserts SwitchModel rows into `switches`, binding boardTopic, switchName, switchState and
 * switchSlot in column order for each entity in the batch.
 */
package app.devicedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;

import androidx.sqlite.db.SupportSQLiteStatement;

final class SwitchInsertAdapter extends EntityInsertionAdapter {
	SwitchInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		// OR IGNORE skips a switch that breaks a table constraint instead of failing the rest of
		// the batch.
		return "INSERT OR IGNORE INTO `switches` (`boardTopic`,`switchName`,`switchState`,`switchSlot`) VALUES (?,?,?,?)";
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
		// switchState is a primitive int, so it has no null branch and is widened to long for
		// binding.
		supportSQLiteStmt.bindLong(3, entity.getSwitchState());
		if (entity.getSwitchSlot() == null) {
			supportSQLiteStmt.bindNull(4);
		} else {
			supportSQLiteStmt.bindString(4, entity.getSwitchSlot());
		}
	}
}
