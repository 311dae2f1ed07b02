package app.devicedb;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import com.landalin.axiata.iotapp.model.user_devices.Device;

import l0.f_2;

/**
 * Binds one Device into the 14 placeholders of the INSERT. Positions 1 to 14 must follow the
 * column list in d(), so adding a column means changing both.
 */
final class DeviceInsertAdapter extends i_2 {
	DeviceInsertAdapter(RoomDatabase roomDatabase) {
		super(roomDatabase, 1);
	}

	@Override
	public final String d() {
		// With OR IGNORE, a row that conflicts with a stored one is skipped rather than
		// overwritten. Changes to existing rows go through DeviceUpdateAdapter.
		return "INSERT OR IGNORE INTO `devices` (`TOPIC`,`DEVICE_NAME`,`TYPE`,`CATEGORY`,`STATE`,`STATUS`,`ID`,`OFFER_ID`,`EXPIRY_DATE`,`AUTO_RENEWAL`,`PRICE`,`LIVE`,`OTHER`,`SELECTED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final void f(f_2 supportSQLiteStmt, Object obj) {
		Device entity = (Device) obj;
		if (entity.getTOPIC() == null) {
			supportSQLiteStmt.p0(1);
		} else {
			supportSQLiteStmt.l(1, entity.getTOPIC());
		}
		if (entity.getDEVICE_NAME() == null) {
			supportSQLiteStmt.p0(2);
		} else {
			supportSQLiteStmt.l(2, entity.getDEVICE_NAME());
		}
		if (entity.getTYPE() == null) {
			supportSQLiteStmt.p0(3);
		} else {
			supportSQLiteStmt.l(3, entity.getTYPE());
		}
		if (entity.getCATEGORY() == null) {
			supportSQLiteStmt.p0(4);
		} else {
			supportSQLiteStmt.l(4, entity.getCATEGORY());
		}
		// STATE, STATUS and ID are always bound as numbers and never null.
		supportSQLiteStmt.H(5, entity.getSTATE());
		supportSQLiteStmt.H(6, entity.getSTATUS());
		supportSQLiteStmt.H(7, entity.getID());
		if (entity.getOFFER_ID() == null) {
			supportSQLiteStmt.p0(8);
		} else {
			supportSQLiteStmt.l(8, entity.getOFFER_ID());
		}
		if (entity.getEXPIRY_DATE() == null) {
			supportSQLiteStmt.p0(9);
		} else {
			supportSQLiteStmt.l(9, entity.getEXPIRY_DATE());
		}
		// AUTO_RENEWAL is the only nullable numeric column.
		if (entity.getAUTO_RENEWAL() == null) {
			supportSQLiteStmt.p0(10);
		} else {
			supportSQLiteStmt.H(10, entity.getAUTO_RENEWAL());
		}
		if (entity.getPRICE() == null) {
			supportSQLiteStmt.p0(11);
		} else {
			supportSQLiteStmt.l(11, entity.getPRICE());
		}
		supportSQLiteStmt.H(12, entity.getLIVE());
		if (entity.getOTHER() == null) {
			supportSQLiteStmt.p0(13);
		} else {
			supportSQLiteStmt.l(13, entity.getOTHER());
		}
		supportSQLiteStmt.H(14, entity.getSELECTED());
	}
}
