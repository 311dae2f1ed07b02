/*
 * Overwrites a stored Device row with the entity's 14 fields, locating the row by TOPIC. Room's
 * update adapter calls bind() once per entity and executes the statement. Because TOPIC is bound
 * both as the new value and as the WHERE key, the update never changes a row's TOPIC.
 */
package app.devicedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.landalin.axiata.iotapp.model.user_devices.Device;

import androidx.sqlite.db.SupportSQLiteStatement;

final class DeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
	DeviceUpdateAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		// With OR ABORT, a constraint violation fails this statement with an exception instead of
		// skipping the row, so the caller's transaction can roll back.
		return "UPDATE OR ABORT `devices` SET `TOPIC` = ?,`DEVICE_NAME` = ?,`TYPE` = ?,`CATEGORY` = ?,`STATE` = ?,`STATUS` = ?,`ID` = ?,`OFFER_ID` = ?,`EXPIRY_DATE` = ?,`AUTO_RENEWAL` = ?,`PRICE` = ?,`LIVE` = ?,`OTHER` = ?,`SELECTED` = ? WHERE `TOPIC` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStmt, Object obj) {
		// Only Device objects are expected; any other type fails this cast.
		Device entity = (Device) obj;
		if (entity.getTOPIC() == null) {
			// Positions 1 to 14 follow the SET list in createQuery(). Adding a column means adding it to
			// the SET list and shifting the WHERE key to the next position.
			supportSQLiteStmt.bindNull(1);
		} else {
			supportSQLiteStmt.bindString(1, entity.getTOPIC());
		}
		if (entity.getDEVICE_NAME() == null) {
			supportSQLiteStmt.bindNull(2);
		} else {
			supportSQLiteStmt.bindString(2, entity.getDEVICE_NAME());
		}
		if (entity.getTYPE() == null) {
			supportSQLiteStmt.bindNull(3);
		} else {
			supportSQLiteStmt.bindString(3, entity.getTYPE());
		}
		if (entity.getCATEGORY() == null) {
			supportSQLiteStmt.bindNull(4);
		} else {
			supportSQLiteStmt.bindString(4, entity.getCATEGORY());
		}
		supportSQLiteStmt.bindLong(5, entity.getSTATE());
		supportSQLiteStmt.bindLong(6, entity.getSTATUS());
		supportSQLiteStmt.bindLong(7, entity.getID());
		if (entity.getOFFER_ID() == null) {
			supportSQLiteStmt.bindNull(8);
		} else {
			supportSQLiteStmt.bindString(8, entity.getOFFER_ID());
		}
		if (entity.getEXPIRY_DATE() == null) {
			supportSQLiteStmt.bindNull(9);
		} else {
			supportSQLiteStmt.bindString(9, entity.getEXPIRY_DATE());
		}
		// AUTO_RENEWAL is the only nullable numeric field, so it gets a null branch; the other int
		// fields are bound directly.
		if (entity.getAUTO_RENEWAL() == null) {
			supportSQLiteStmt.bindNull(10);
		} else {
			supportSQLiteStmt.bindLong(10, entity.getAUTO_RENEWAL());
		}
		if (entity.getPRICE() == null) {
			supportSQLiteStmt.bindNull(11);
		} else {
			supportSQLiteStmt.bindString(11, entity.getPRICE());
		}
		supportSQLiteStmt.bindLong(12, entity.getLIVE());
		if (entity.getOTHER() == null) {
			supportSQLiteStmt.bindNull(13);
		} else {
			supportSQLiteStmt.bindString(13, entity.getOTHER());
		}
		supportSQLiteStmt.bindLong(14, entity.getSELECTED());
		// Position 15 is the WHERE key and reuses the current TOPIC. For TOPIC "t1", the row with
		// TOPIC "t1" is rewritten; a null TOPIC matches no row, so nothing is updated.
		if (entity.getTOPIC() == null) {
			supportSQLiteStmt.bindNull(15);
		} else {
			supportSQLiteStmt.bindString(15, entity.getTOPIC());
		}
	}
}
