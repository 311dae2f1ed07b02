/*
 * Reads and writes rows of ble_table on a RoomDatabase for the BLEDeviceDao interface. Writes go
 * through one insertion adapter and two reusable shared UPDATE statements. Each is bound with
 * positional arguments and run inside a transaction that commits only if the statement returns
 * without throwing. Reads build a pooled RoomSQLiteQuery, run it through DBUtil.query, and map
 * each cursor row into a BleDevice by looking up column indexes by name. getAllDevices is the only
 * observable read: its LiveData reruns the query whenever the invalidation tracker reports a
 * change to ble_table.
 */
package app.ble.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Unchecked warnings are suppressed because the insertion adapter field uses the raw
 * EntityInsertionAdapter type, so insert(mDevice) is an unchecked call.
 */
@SuppressWarnings("unchecked")
public final class BleDeviceDaoImpl implements BLEDeviceDao {
  /**
   * Every method runs its statements against this database, and it owns the transactions they
   * open.
   */
  private final RoomDatabase db;

  /**
   * Binds a whole BleDevice into the INSERT OR REPLACE built by BleDeviceInsertAdapter.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBleDevice;

  /**
   * Shared UPDATE that sets connectionStatus, distance, name and rssi by address; it is acquired
   * and released around each updateDevice call.
   */
  private final SharedSQLiteStatement __updateConnectionStatusAsDBeviceFoundAtHomeAndGetAttributeAsDeviceNameAsRssiAsDistance;

  /**
   * Shared UPDATE of name by address, used only by updateDevice's sibling updateName.
   */
  private final SharedSQLiteStatement __updateNameAsDeviceNameFoundAtHome;

  public BleDeviceDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfBleDevice = new BleDeviceInsertAdapter(__db);
    new BleDeviceDeleteAdapter(__db);
    new BleDeviceUpdateAdapter(__db);
    this.__updateConnectionStatusAsDBeviceFoundAtHomeAndGetAttributeAsDeviceNameAsRssiAsDistance = new ConnectionStatusUpdater(__db);
    new DeleteAllDevicesStatement(__db);
    this.__updateNameAsDeviceNameFoundAtHome = new NameUpdater(__db);
  }

  @Override
  public void insert(final BleDevice mDevice) {
    // Rejects a call made while a suspending transaction is active, before any transaction is
    // begun.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // setTransactionSuccessful is reached only if insert returns, so an exception rolls the insert
    // back in endTransaction; with INSERT OR REPLACE, a row with the same key is replaced rather
    // than causing a failure.
    try {
      __insertionAdapterOfBleDevice.insert(mDevice);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }


  @Override
  public void updateDevice(final String mDeviceAddress, final boolean mConnectionStatus,
      final double newDistance, final String newDeviceName, final int newRssiValue) {
    db.assertNotSuspendingTransaction();
    // Arguments are bound in the order of the placeholders in ConnectionStatusUpdater's SQL:
    // connectionStatus, distance, name, rssi, then address for the WHERE clause, which differs
    // from the parameter order of this method.
    SupportSQLiteStatement _stmt = __updateConnectionStatusAsDBeviceFoundAtHomeAndGetAttributeAsDeviceNameAsRssiAsDistance.acquire();
    int _argIndex = 1;
    // The boolean is stored as an integer, e.g. true binds 1, which is the value countConnected
    // counts.
    _stmt.bindLong(_argIndex, mConnectionStatus ? 1 : 0);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, newDistance);
    _argIndex = 3;
    if (newDeviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newDeviceName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, newRssiValue);
    _argIndex = 5;
    // A null address binds NULL, and in SQL "address = NULL" matches no row, so nothing is
    // updated.
    if (mDeviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mDeviceAddress);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement is released in finally even when the update throws, so the next caller can
      // acquire it; zero matching rows is not an error.
      __updateConnectionStatusAsDBeviceFoundAtHomeAndGetAttributeAsDeviceNameAsRssiAsDistance.release(_stmt);
    }
  }

  /**
   * Rows come back ordered by name descending; the returned LiveData recomputes the list through
   * call() each time ble_table is invalidated.
   */
  @Override
  public LiveData<List<BleDevice>> getAllDevices() {
    final String _sql = "SELECT * FROM ble_table ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"ble_table"}, new Callable<List<BleDevice>>() {
      // The pooled query may be rerun any number of times by the LiveData, so it is released only
      // when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<BleDevice> call() throws Exception {
        // Each rerun opens a fresh cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, so the table's column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfBatteryPer = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryPer");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<BleDevice> _result = new ArrayList<BleDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BleDevice _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpConnectionStatus;
            final int _tmp;
            // connectionStatus is read as an int, and any nonzero value becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfConnectionStatus);
            _tmpConnectionStatus = _tmp != 0;
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final int _tmpBatteryPer;
            _tmpBatteryPer = _cursor.getInt(_cursorIndexOfBatteryPer);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            // id is not a constructor argument, so it is applied with setId after the device is
            // built.
            _item = new BleDevice(_tmpName,_tmpConnectionStatus,_tmpDistance,_tmpBatteryPer,_tmpAddress,_tmpRssi);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor from leaking when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void updateName(final String name, final String mDeviceAddress) {
    db.assertNotSuspendingTransaction();
    // Binds name, then address, to NameUpdater's "SET name = ? WHERE address = ?"; a null name
    // writes NULL into the column.
    SupportSQLiteStatement _stmt = __updateNameAsDeviceNameFoundAtHome.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (mDeviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mDeviceAddress);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction so the shared statement is free even when the update fails.
      __updateNameAsDeviceNameFoundAtHome.release(_stmt);
    }
  }

  @Override
  public BleDevice findByAddress(final String mDeviceAddress) {
    // Returns the first row whose address matches, or null when none does; a null address matches
    // nothing and so also gives null.
    final String _sql = "SELECT * FROM ble_table WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mDeviceAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mDeviceAddress);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfBatteryPer = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryPer");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRssi = CursorUtil.getColumnIndexOrThrow(_cursor, "rssi");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BleDevice _result;
      // Only the first row is read; if several rows share the address, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpConnectionStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfConnectionStatus);
        _tmpConnectionStatus = _tmp != 0;
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final int _tmpBatteryPer;
        _tmpBatteryPer = _cursor.getInt(_cursorIndexOfBatteryPer);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _result = new BleDevice(_tmpName,_tmpConnectionStatus,_tmpDistance,_tmpBatteryPer,_tmpAddress,_tmpRssi);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAllDevices, this query runs once, so it is returned to the pool right after use.
      _statement.release();
    }
  }

  @Override
  public int countConnected() {
    // Counts rows whose connectionStatus is 1, the value that a true status is bound as by the
    // insert and update code.
    final String _sql = "SELECT COUNT(*) FROM ble_table WHERE connectionStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // COUNT(*) returns one row even for an empty table, so this branch gives 0 only if the
        // cursor comes back with no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    // Counts every row of ble_table; an empty table gives 0 from COUNT(*).
    final String _sql = "SELECT COUNT(*) From ble_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
