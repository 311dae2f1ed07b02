/*
 * Inserts Device rows into `devices`. Room's insertion adapter compiles the INSERT once and calls
 * bind() for each entity in the batch. Each nullable String or Integer field is bound as NULL when
 * absent. Primitive int fields are bound directly.
 */
package app.devicedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.landalin.axiata.iotapp.model.user_devices.Device;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one Device into the 14 placeholders of the INSERT. Positions 1 to 14 must follow the
 * column list in createQuery(), so adding a column means changing both.
 */
final class DeviceInsertAdapter extends EntityInsertionAdapter {
	DeviceInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		// OR IGNORE means a row that breaks a table constraint, such as a duplicate key, is
		// skipped instead of aborting the whole batch.
		return "INSERT OR IGNORE INTO `devices` (`TOPIC`,`DEVICE_NAME`,`TYPE`,`CATEGORY`,`STATE`,`STATUS`,`ID`,`OFFER_ID`,`EXPIRY_DATE`,`AUTO_RENEWAL`,`PRICE`,`LIVE`,`OTHER`,`SELECTED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement supportSQLiteStmt, Object obj) {
		// The adapter is only given Device objects; any other type would fail this cast with a
		// ClassCastException.
		Device entity = (Device) obj;
		if (entity.getTOPIC() == null) {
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
		// STATE, STATUS and ID are primitive ints, so no null check is needed; each is widened to
		// long for binding.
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
		// AUTO_RENEWAL is a nullable Integer, unlike LIVE and SELECTED, so it needs the null
		// branch before being unboxed into bindLong.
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
	}
}
