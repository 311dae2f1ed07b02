/*
 * Reads and writes the `devices` and `switches` tables through Room. The constructor builds one
 * reusable adapter or statement per query against the same database. Blocking writes and reads run
 * on the caller's thread after assertNotSuspendingTransaction(). The two switch updates run
 * through CoroutinesRoom and suspend the caller. The observe methods return RxJava streams that
 * re-run their query whenever Room reports a write to the watched table. Every acquired statement
 * or query is released once it is no longer needed, so that it can be reused.
 */
package app.devicedb;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel;
import com.landalin.axiata.iotapp.model.user_devices.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Every write below has the same shape: beginTransaction() before the try,
 * setTransactionSuccessful() as the last step inside it, endTransaction() in finally.
 * setTransactionSuccessful() is reached only when the work returns without throwing, while
 * endTransaction() runs on every exit.
 */
public final class DeviceSwitchDaoImpl extends DeviceDao {
	/**
	 * Every adapter and statement below is built against this same database, so they share its
	 * connection and transactions.
	 */
	private final RoomDatabase database;
	private final EntityInsertionAdapter deviceInsertAdapter;
	private final EntityInsertionAdapter switchInsertAdapter;
	private final EntityDeletionOrUpdateAdapter deviceUpdateAdapter;
	/**
	 * Shared statements are acquired per call and released in finally; while one is held, a
	 * concurrent acquire gets a newly compiled statement instead of the cached one.
	 */
	private final SharedSQLiteStatement switchStateStatement;
	private final SharedSQLiteStatement switchNameStatement;
	private final SharedSQLiteStatement deviceDeleteStatement;
	private final SharedSQLiteStatement deleteAllDevicesStatement;

	/**
	 * Room compiles each statement lazily on first acquire, so building all of them here does not
	 * touch the database yet.
	 */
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
		// This call blocks, so it refuses to run inside a suspending Room transaction opened by
		// coroutine code.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			deviceUpdateAdapter.handleMultiple(updatedList);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final int deleteDevice(String TOPIC) {
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement supportSQLiteStmt = deviceDeleteStatement.acquire();
		if (TOPIC == null) {
			supportSQLiteStmt.bindNull(1);
		} else {
			supportSQLiteStmt.bindString(1, TOPIC);
		}
		// Binding happens before beginTransaction(). If beginTransaction() throws, endTransaction()
		// is not reached, but the statement is also not handed back.
		database.beginTransaction();
		try {
			int i = supportSQLiteStmt.executeUpdateDelete();
			database.setTransactionSuccessful();
			return i;
		} finally {
			database.endTransaction();
			// The release comes after endTransaction so that the cached statement is handed back
			// even when the delete throws.
			deviceDeleteStatement.release(supportSQLiteStmt);
		}
	}

	@Override
	public final int deleteAllDevices() {
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement supportSQLiteStmt = deleteAllDevicesStatement.acquire();
		database.beginTransaction();
		try {
			int i = supportSQLiteStmt.executeUpdateDelete();
			database.setTransactionSuccessful();
			return i;
		} finally {
			database.endTransaction();
			deleteAllDevicesStatement.release(supportSQLiteStmt);
		}
	}

	@Override
	public final Object updateSwitchName(final String str, final String str2, final String str3, Continuation<? super Unit> continuation) {
		// Passing true makes Room run the callable inside a transaction on its own executor while
		// the coroutine suspends; the explicit beginTransaction below nests inside that outer
		// transaction.
		return CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				// The statement is acquired inside call(), so it is bound and executed on the
				// worker thread that runs the transaction.
				SupportSQLiteStatement supportSQLiteStmt = switchNameStatement.acquire();
				String str5 = str3;
				if (str5 == null) {
					supportSQLiteStmt.bindNull(1);
				} else {
					supportSQLiteStmt.bindString(1, str5);
				}
				String str6 = str;
				if (str6 == null) {
					supportSQLiteStmt.bindNull(2);
				} else {
					supportSQLiteStmt.bindString(2, str6);
				}
				String str7 = str2;
				if (str7 == null) {
					supportSQLiteStmt.bindNull(3);
				} else {
					supportSQLiteStmt.bindString(3, str7);
				}
				database.beginTransaction();
				try {
					// The changed-row count is discarded, so a boardTopic and slot pair that
					// matches no switch completes with Unit and no error.
					supportSQLiteStmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
					switchNameStatement.release(supportSQLiteStmt);
				}
			}
		}, continuation);
	}

	@Override
	public final Object updateSwitchState(final String str, final String str2, final int i, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public final Object call() {
				SupportSQLiteStatement supportSQLiteStmt = switchStateStatement.acquire();
				supportSQLiteStmt.bindLong(1, i);
				String str4 = str;
				if (str4 == null) {
					supportSQLiteStmt.bindNull(2);
				} else {
					supportSQLiteStmt.bindString(2, str4);
				}
				String str5 = str2;
				if (str5 == null) {
					supportSQLiteStmt.bindNull(3);
				} else {
					supportSQLiteStmt.bindString(3, str5);
				}
				database.beginTransaction();
				try {
					supportSQLiteStmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
					switchStateStatement.release(supportSQLiteStmt);
				}
			}
		}, continuation);
	}

	@Override
	public final Flowable<List<SwitchModel>> observeAllSwitches() {
		// One pooled query serves every re-run, so call() cannot release it. Instead, finalize()
		// returns it to the pool when the callable is garbage-collected.
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM switches", 0);
		return RxRoom.createFlowable(database, false, new String[]{"switches"}, new Callable<List<SwitchModel>>() {
			@Override
			protected final void finalize() {
				acquire.release();
			}

			@Override
			public final List<SwitchModel> call() throws Exception {
				// A new cursor is opened on each re-run and closed in finally, whether the row
				// mapping succeeds or throws.
				Cursor querySwitch = DBUtil.query(database, acquire, false, null);
				try {
					// Column positions are looked up by name, so the table's column order does not
					// matter; a missing column throws IllegalArgumentException.
					int columnIndexOrThrowSwitch = CursorUtil.getColumnIndexOrThrow(querySwitch, "boardTopic");
					int columnIndexOrThrowSwitch2 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchName");
					int columnIndexOrThrowSwitch3 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchState");
					int columnIndexOrThrowSwitch4 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchSlot");
					// The list is sized to the cursor's row count, so building the result never
					// has to grow it.
					ArrayList arrayList = new ArrayList(querySwitch.getCount());
					while (querySwitch.moveToNext()) {
						// The constructor arguments follow the order boardTopic, switchName,
						// switchState, switchSlot. The three String columns map NULL to null,
						// while switchState is read as a plain int.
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
	public final Observable<List<SwitchModel>> observeSwitchesByBoard(final String boardTopic) {
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM switches WHERE boardTopic = ?", 1);
		if (boardTopic == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, boardTopic);
		}
		// Like observeAllSwitches, this re-queries on any write to `switches`, even one that
		// touches a different board, and emits the filtered list each time.
		return RxRoom.createObservable(database, false, new String[]{"switches"}, new Callable<List<SwitchModel>>() {
			@Override
			protected final void finalize() {
				acquire.release();
			}

			@Override
			public final List<SwitchModel> call() throws Exception {
				Cursor querySwitch = DBUtil.query(database, acquire, false, null);
				try {
					int columnIndexOrThrowSwitch = CursorUtil.getColumnIndexOrThrow(querySwitch, "boardTopic");
					int columnIndexOrThrowSwitch2 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchName");
					int columnIndexOrThrowSwitch3 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchState");
					int columnIndexOrThrowSwitch4 = CursorUtil.getColumnIndexOrThrow(querySwitch, "switchSlot");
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
	public final Observable<List<Device>> observeDevicesByCategory(final String category) {
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM devices WHERE category = ?", 1);
		if (category == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, category);
		}
		return RxRoom.createObservable(database, false, new String[]{"devices"}, new Callable<List<Device>>() {
			@Override
			protected final void finalize() {
				acquire.release();
			}

			@Override
			public final List<Device> call() throws Exception {
				Cursor queryDevice = DBUtil.query(database, acquire, false, null);
				try {
					int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryDevice, "TOPIC");
					int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryDevice, "DEVICE_NAME");
					int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryDevice, "TYPE");
					int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryDevice, "CATEGORY");
					int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryDevice, "STATE");
					int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryDevice, "STATUS");
					int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryDevice, "ID");
					int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryDevice, "OFFER_ID");
					int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryDevice, "EXPIRY_DATE");
					int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryDevice, "AUTO_RENEWAL");
					int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryDevice, "PRICE");
					int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryDevice, "LIVE");
					int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryDevice, "OTHER");
					int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryDevice, "SELECTED");
					ArrayList arrayList = new ArrayList(queryDevice.getCount());
					while (queryDevice.moveToNext()) {
						// The nullable String columns map NULL to null. STATE, STATUS, ID, LIVE
						// and SELECTED are read as plain ints, while AUTO_RENEWAL is boxed to
						// Integer so that NULL can stay null.
						String string = queryDevice.isNull(columnIndexOrThrow) ? null : queryDevice.getString(columnIndexOrThrow);
						String string2 = queryDevice.isNull(columnIndexOrThrow2) ? null : queryDevice.getString(columnIndexOrThrow2);
						String string3 = queryDevice.isNull(columnIndexOrThrow3) ? null : queryDevice.getString(columnIndexOrThrow3);
						// The 14 constructor arguments follow the devices column order, TOPIC
						// through SELECTED, the same order that the insert and update adapters
						// bind.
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
		final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM devices WHERE category = ?", 1);
		if (str == null) {
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, str);
		}
		database.assertNotSuspendingTransaction();
		Cursor query = DBUtil.query(database, acquire, false, null);
		try {
			int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "TOPIC");
			int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "DEVICE_NAME");
			int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "TYPE");
			int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "CATEGORY");
			int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "STATE");
			int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "STATUS");
			int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ID");
			int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "OFFER_ID");
			int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "EXPIRY_DATE");
			int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "AUTO_RENEWAL");
			int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "PRICE");
			int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "LIVE");
			int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "OTHER");
			int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "SELECTED");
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
			acquire.release();
		}
	}

	@Override
	public final void replaceDevices(List<Device> devices) {
		// Runs the base implementation inside a single transaction.
		database.beginTransaction();
		try {
			// If the base method throws, setTransactionSuccessful() is skipped and endTransaction()
			// still runs.
			super.replaceDevices(devices);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final List<Long> insertSwitches(List<SwitchModel> list) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			List<Long> j = switchInsertAdapter.insertAndReturnIdsList(list);
			database.setTransactionSuccessful();
			return j;
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final List<Long> insertDevices(List<Device> list) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			List<Long> j = deviceInsertAdapter.insertAndReturnIdsList(list);
			database.setTransactionSuccessful();
			return j;
		} finally {
			database.endTransaction();
		}
	}
}
