package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;

import l0.f_2;

final class SwitchInsertAdapter extends i_2 {
	SwitchInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase, 1);
	}

	@Override
	public final String d() {
		// With OR IGNORE, a conflicting switch row is skipped and the stored one is kept.
		return "INSERT OR IGNORE INTO `switches` (`boardTopic`,`switchName`,`switchState`,`switchSlot`) VALUES (?,?,?,?)";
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
	}
}
