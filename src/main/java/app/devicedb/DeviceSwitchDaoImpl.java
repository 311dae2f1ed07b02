package app.devicedb;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.f0;
import androidx.room.i_2;
import androidx.room.y_2;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;
import com.landalin.axiata.iotapp.model.user_devices.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import l0.f_2;

import vc.e_2;
import vc.m_2;

/**
 * Every write below has the same shape: e() before the try, C() as the last step inside it, i() in
 * finally. C() is reached only when the work returns without throwing, while i() runs on every
 * exit.
 */
public final class DeviceSwitchDaoImpl extends DeviceDao {
	private final RoomDatabase database;
	private final i_2 deviceInsertAdapter;
	private final i_2 switchInsertAdapter;
	private final i_2 deviceUpdateAdapter;
	private final SharedSQLiteStatement switchStateStatement;
	private final SharedSQLiteStatement switchNameStatement;
	private final SharedSQLiteStatement deviceDeleteStatement;
	private final SharedSQLiteStatement deleteAllDevicesStatement;

	public DeviceSwitchDaoImpl(RoomDatabase roomDatabase) {
		this.database = roomDatabase;
		deviceInsertAdapter = new DeviceInsertAdapter(roomDatabase);
		switchInsertAdapter = new SwitchInsertAdapter(roomDatabase);
		// These two adapters are created but never used.
		new DeviceDeleteAdapter(roomDatabase);
		new SwitchUpsertAdapter(roomDatabase);
		deviceUpdateAdapter = new DeviceUpdateAdapter(roomDatabase);
		switchStateStatement = new SwitchStateUpdateStatement(roomDatabase);
		switchNameStatement = new SwitchNameUpdateStatement(roomDatabase);
		deviceDeleteStatement = new DeviceDeleteStatement(roomDatabase);
		deleteAllDevicesStatement = new DeviceDeleteAllStatement(roomDatabase);
	}
	@Override
	public final void updateDevices(List<Device> updatedList) {
		database.d();
		database.e();
		try {
			deviceUpdateAdapter.g(updatedList);
			database.C();
		} finally {
			database.i();
		}
	}

	@Override
	public final int deleteDevice(String TOPIC) {
		database.d();
		f_2 supportSQLiteStmt = deviceDeleteStatement.b();
		if (TOPIC == null) {
			supportSQLiteStmt.p0(1);
		} else {
			supportSQLiteStmt.l(1, TOPIC);
		}
		// Binding happens before e(). If e() throws, i() is not reached, but the statement is also
		// not handed back.
		database.e();
		try {
			int i = supportSQLiteStmt.t();
			database.C();
			return i;
		} finally {
			database.i();
			deviceDeleteStatement.e(supportSQLiteStmt);
		}
	}

	@Override
	public final int deleteAllDevices() {
		database.d();
		f_2 supportSQLiteStmt = deleteAllDevicesStatement.b();
		database.e();
		try {
			int i = supportSQLiteStmt.t();
			database.C();
			return i;
		} finally {
			database.i();
			deleteAllDevicesStatement.e(supportSQLiteStmt);
		}
	}

	@Override
	public final Object updateSwitchName(final String str, final String str2, final String str3, Continuation<? super Unit> continuation) {
		return androidx.room.f_2.a(database, new Callable() {
			@Override
			public final Object call() {
				f_2 supportSQLiteStmt = switchNameStatement.b();
				String str5 = str3;
				if (str5 == null) {
					supportSQLiteStmt.p0(1);
				} else {
					supportSQLiteStmt.l(1, str5);
				}
				String str6 = str;
				if (str6 == null) {
					supportSQLiteStmt.p0(2);
				} else {
					supportSQLiteStmt.l(2, str6);
				}
				String str7 = str2;
				if (str7 == null) {
					supportSQLiteStmt.p0(3);
				} else {
					supportSQLiteStmt.l(3, str7);
				}
				database.e();
				try {
					supportSQLiteStmt.t();
					database.C();
					return Unit.INSTANCE;
				} finally {
					database.i();
					switchNameStatement.e(supportSQLiteStmt);
				}
			}
		}, continuation);
	}

	@Override
	public final Object updateSwitchState(final String str, final String str2, final int i, Continuation<? super Unit> continuation) {
		return androidx.room.f_2.a(database, new Callable() {
			@Override
			public final Object call() {
				f_2 supportSQLiteStmt = switchStateStatement.b();
				supportSQLiteStmt.H(1, i);
				String str4 = str;
				if (str4 == null) {
					supportSQLiteStmt.p0(2);
				} else {
					supportSQLiteStmt.l(2, str4);
				}
				String str5 = str2;
				if (str5 == null) {
					supportSQLiteStmt.p0(3);
				} else {
					supportSQLiteStmt.l(3, str5);
				}
				database.e();
				try {
					supportSQLiteStmt.t();
					database.C();
					return Unit.INSTANCE;
				} finally {
					database.i();
					switchStateStatement.e(supportSQLiteStmt);
				}
			}
		}, continuation);
	}

	@Override
	public final e_2<List<SwitchModel>> observeAllSwitches() {
		// The query object is reused on every call() run, so it is released in finalize instead of
		// after one read.
		final y_2 acquire = y_2.i("SELECT * FROM switches", 0);
		return f0.a(database, new String[]{"switches"}, new Callable<List<SwitchModel>>() {
			@Override
			protected final void finalize() {
				acquire.n();
			}

			@Override
			public final List<SwitchModel> call() throws Exception {
				Cursor querySwitch = k0.b_2.b(database, acquire);
				try {
					// Columns are looked up by name on each run, so column order in the table does
					// not matter.
					int columnIndexOrThrowSwitch = k0.a_2.a(querySwitch, "boardTopic");
					int columnIndexOrThrowSwitch2 = k0.a_2.a(querySwitch, "switchName");
					int columnIndexOrThrowSwitch3 = k0.a_2.a(querySwitch, "switchState");
					int columnIndexOrThrowSwitch4 = k0.a_2.a(querySwitch, "switchSlot");
					ArrayList arrayList = new ArrayList(querySwitch.getCount());
					while (querySwitch.moveToNext()) {
						// Arguments go in the order boardTopic, switchName, switchState,
						// switchSlot. Only switchState is read without a null check.
						arrayList.add(new SwitchModel(querySwitch.isNull(columnIndexOrThrowSwitch) ? null : querySwitch.getString(columnIndexOrThrowSwitch), querySwitch.isNull(columnIndexOrThrowSwitch2) ? null : querySwitch.getString(columnIndexOrThrowSwitch2), querySwitch.getInt(columnIndexOrThrowSwitch3), querySwitch.isNull(columnIndexOrThrowSwitch4) ? null : querySwitch.getString(columnIndexOrThrowSwitch4)));
					}
					return arrayList;
				} finally {
					querySwitch.close();
				}
			}
		});
	}

	@Override
	public final m_2<List<SwitchModel>> observeSwitchesByBoard(final String boardTopic) {
		// The topic is bound once here, so every re-run of call() queries the same board.
		final y_2 acquire = y_2.i("SELECT * FROM switches WHERE boardTopic = ?", 1);
		if (boardTopic == null) {
			acquire.p0(1);
		} else {
			acquire.l(1, boardTopic);
		}
		return f0.b(database, new String[]{"switches"}, new Callable<List<SwitchModel>>() {
			@Override
			protected final void finalize() {
				acquire.n();
			}

			@Override
			public final List<SwitchModel> call() throws Exception {
				Cursor querySwitch = k0.b_2.b(database, acquire);
				try {
					int columnIndexOrThrowSwitch = k0.a_2.a(querySwitch, "boardTopic");
					int columnIndexOrThrowSwitch2 = k0.a_2.a(querySwitch, "switchName");
					int columnIndexOrThrowSwitch3 = k0.a_2.a(querySwitch, "switchState");
					int columnIndexOrThrowSwitch4 = k0.a_2.a(querySwitch, "switchSlot");
					ArrayList arrayList = new ArrayList(querySwitch.getCount());
					while (querySwitch.moveToNext()) {
						arrayList.add(new SwitchModel(querySwitch.isNull(columnIndexOrThrowSwitch) ? null : querySwitch.getString(columnIndexOrThrowSwitch), querySwitch.isNull(columnIndexOrThrowSwitch2) ? null : querySwitch.getString(columnIndexOrThrowSwitch2), querySwitch.getInt(columnIndexOrThrowSwitch3), querySwitch.isNull(columnIndexOrThrowSwitch4) ? null : querySwitch.getString(columnIndexOrThrowSwitch4)));
					}
					return arrayList;
				} finally {
					querySwitch.close();
				}
			}
		});
	}

	@Override
	public final m_2<List<Device>> observeDevicesByCategory(final String category) {
		// The category is bound once, and every re-run of call() reuses it.
		final y_2 acquire = y_2.i("SELECT * FROM devices WHERE category = ?", 1);
		if (category == null) {
			acquire.p0(1);
		} else {
			acquire.l(1, category);
		}
		return f0.b(database, new String[]{"devices"}, new Callable<List<Device>>() {
			@Override
			protected final void finalize() {
				acquire.n();
			}

			@Override
			public final List<Device> call() throws Exception {
				Cursor queryDevice = k0.b_2.b(database, acquire);
				try {
					int columnIndexOrThrow = k0.a_2.a(queryDevice, "TOPIC");
					int columnIndexOrThrow2 = k0.a_2.a(queryDevice, "DEVICE_NAME");
					int columnIndexOrThrow3 = k0.a_2.a(queryDevice, "TYPE");
					int columnIndexOrThrow4 = k0.a_2.a(queryDevice, "CATEGORY");
					int columnIndexOrThrow5 = k0.a_2.a(queryDevice, "STATE");
					int columnIndexOrThrow6 = k0.a_2.a(queryDevice, "STATUS");
					int columnIndexOrThrow7 = k0.a_2.a(queryDevice, "ID");
					int columnIndexOrThrow8 = k0.a_2.a(queryDevice, "OFFER_ID");
					int columnIndexOrThrow9 = k0.a_2.a(queryDevice, "EXPIRY_DATE");
					int columnIndexOrThrow10 = k0.a_2.a(queryDevice, "AUTO_RENEWAL");
					int columnIndexOrThrow11 = k0.a_2.a(queryDevice, "PRICE");
					int columnIndexOrThrow12 = k0.a_2.a(queryDevice, "LIVE");
					int columnIndexOrThrow13 = k0.a_2.a(queryDevice, "OTHER");
					int columnIndexOrThrow14 = k0.a_2.a(queryDevice, "SELECTED");
					ArrayList arrayList = new ArrayList(queryDevice.getCount());
					while (queryDevice.moveToNext()) {
						String string = queryDevice.isNull(columnIndexOrThrow) ? null : queryDevice.getString(columnIndexOrThrow);
						String string2 = queryDevice.isNull(columnIndexOrThrow2) ? null : queryDevice.getString(columnIndexOrThrow2);
						String string3 = queryDevice.isNull(columnIndexOrThrow3) ? null : queryDevice.getString(columnIndexOrThrow3);
						// Argument order mirrors the column list. AUTO_RENEWAL is the only numeric
						// column read as a nullable Integer; STATE, STATUS, ID, LIVE and SELECTED
						// are read as plain ints.
						arrayList.add(new Device(string, string2, string3, queryDevice.isNull(columnIndexOrThrow4) ? null : queryDevice.getString(columnIndexOrThrow4), queryDevice.getInt(columnIndexOrThrow5), queryDevice.getInt(columnIndexOrThrow6), queryDevice.getInt(columnIndexOrThrow7), queryDevice.isNull(columnIndexOrThrow8) ? null : queryDevice.getString(columnIndexOrThrow8), queryDevice.isNull(columnIndexOrThrow9) ? null : queryDevice.getString(columnIndexOrThrow9), queryDevice.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(queryDevice.getInt(columnIndexOrThrow10)), queryDevice.isNull(columnIndexOrThrow11) ? null : queryDevice.getString(columnIndexOrThrow11), queryDevice.getInt(columnIndexOrThrow12), queryDevice.isNull(columnIndexOrThrow13) ? null : queryDevice.getString(columnIndexOrThrow13), queryDevice.getInt(columnIndexOrThrow14)));
					}
					return arrayList;
				} finally {
					queryDevice.close();
				}
			}
		});
	}

	@Override
	public final List<Device> getDevicesByCategory(String str) {
		final y_2 acquire = y_2.i("SELECT * FROM devices WHERE category = ?", 1);
		if (str == null) {
			acquire.p0(1);
		} else {
			acquire.l(1, str);
		}
		database.d();
		Cursor query = k0.b_2.b(database, acquire);
		try {
			int columnIndexOrThrow = k0.a_2.a(query, "TOPIC");
			int columnIndexOrThrow2 = k0.a_2.a(query, "DEVICE_NAME");
			int columnIndexOrThrow3 = k0.a_2.a(query, "TYPE");
			int columnIndexOrThrow4 = k0.a_2.a(query, "CATEGORY");
			int columnIndexOrThrow5 = k0.a_2.a(query, "STATE");
			int columnIndexOrThrow6 = k0.a_2.a(query, "STATUS");
			int columnIndexOrThrow7 = k0.a_2.a(query, "ID");
			int columnIndexOrThrow8 = k0.a_2.a(query, "OFFER_ID");
			int columnIndexOrThrow9 = k0.a_2.a(query, "EXPIRY_DATE");
			int columnIndexOrThrow10 = k0.a_2.a(query, "AUTO_RENEWAL");
			int columnIndexOrThrow11 = k0.a_2.a(query, "PRICE");
			int columnIndexOrThrow12 = k0.a_2.a(query, "LIVE");
			int columnIndexOrThrow13 = k0.a_2.a(query, "OTHER");
			int columnIndexOrThrow14 = k0.a_2.a(query, "SELECTED");
			ArrayList arrayList = new ArrayList(query.getCount());
			while (query.moveToNext()) {
				String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
				String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
				String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
				arrayList.add(new Device(string, string2, string3, query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10)), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11), query.getInt(columnIndexOrThrow12), query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14)));
			}
			return arrayList;
		} finally {
			query.close();
			acquire.n();
		}
	}

	@Override
	public final void replaceDevices(List<Device> devices) {
		// Runs the base implementation inside a single transaction.
		database.e();
		try {
			// If the base method throws, C() is skipped and i() still runs.
			super.replaceDevices(devices);
			database.C();
		} finally {
			database.i();
		}
	}

	@Override
	public final List<Long> insertSwitches(List<SwitchModel> list) {
		database.d();
		database.e();
		try {
			List<Long> j = switchInsertAdapter.j(list);
			database.C();
			return j;
		} finally {
			database.i();
		}
	}

	@Override
	public final List<Long> insertDevices(List<Device> list) {
		database.d();
		database.e();
		try {
			List<Long> j = deviceInsertAdapter.j(list);
			database.C();
			return j;
		} finally {
			database.i();
		}
	}
}
