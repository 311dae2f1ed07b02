package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;

import l0.f_2;

final class SwitchUpsertAdapter extends i_2 {
	SwitchUpsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase, 0);
	}

	@Override
	public final String d() {
		// The row is found by boardTopic and switchSlot. Positions 5 and 6 repeat the values at 1
		// and 4, so the key columns are rewritten to the values they already have.
		return "UPDATE OR ABORT `switches` SET `boardTopic` = ?,`switchName` = ?,`switchState` = ?,`switchSlot` = ? WHERE `boardTopic` = ? AND `switchSlot` = ?";
	}

	@Override
	public final void f(f_2 supportSQLiteStmt, Object obj) {
		SwitchModel entity = (SwitchModel) obj;
		if (entity.getBoardTopic() == null) {
			supportSQLiteStmt.p0(1);
		} else {
			supportSQLiteStmt.l(1, entity.getBoardTopic());
		}
		if (entity.getSwitchName() == null) {
			supportSQLiteStmt.p0(2);
		} else {
			supportSQLiteStmt.l(2, entity.getSwitchName());
		}
		supportSQLiteStmt.H(3, entity.getSwitchState());
		if (entity.getSwitchSlot() == null) {
			supportSQLiteStmt.p0(4);
		} else {
			supportSQLiteStmt.l(4, entity.getSwitchSlot());
		}
		// Because the WHERE values come from the same entity, this update cannot move a switch to
		// a different board or slot.
		if (entity.getBoardTopic() == null) {
			supportSQLiteStmt.p0(5);
		} else {
			supportSQLiteStmt.l(5, entity.getBoardTopic());
		}
		if (entity.getSwitchSlot() == null) {
			supportSQLiteStmt.p0(6);
		} else {
			supportSQLiteStmt.l(6, entity.getSwitchSlot());
		}
	}
}
