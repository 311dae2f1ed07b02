/*
 * Room data access for ble_alert_table. Inserts of ActivityLog2 rows run inside a transaction
 * through BleAlertInsertAdapter. Lookups by address return LiveData: the query is bound once, and
 * each time the table is invalidated the callable reruns it, maps every cursor row to an
 * ActivityLog2 and sets the id afterwards. The pooled query object is released only when that
 * callable is finalized.
 */
package app.ble.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BleAlertDao implements ActivityLogDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  public BleAlertDao(RoomDatabase __db) {
    database = __db;
    insertAdapter = new BleAlertInsertAdapter(__db);
    new BleAlertDeleteAdapter(__db);
    new BleAlertUpdateAdapter(__db);
  }

  @Override
  public final void insert(ActivityLog2 _entity) {
    // Blocking transactional insert: assertNotSuspendingTransaction rejects a call made during a
    // suspending transaction, and endTransaction in finally rolls back if the insert throws before
    // setTransactionSuccessful.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(_entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final LiveData<List<ActivityLog2>> getAlertsByAddress(String address) {
    // The argument goes through LIKE, so % and _ inside an address act as wildcards. ORDER BY id
    // DESC puts the highest id first.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ble_alert_table where address like ? ORDER BY id DESC", 1);
    int _argIndex = 1;
    // A null address is bound as NULL, and LIKE NULL matches no row, so the list is then empty.
    if (address == null) {
      query.bindNull(_argIndex);
    } else {
      query.bindString(_argIndex, address);
    }
    // The LiveData watches only ble_alert_table, and any write to that table reruns call().
    return database.getInvalidationTracker().createLiveData(new String[] {"ble_alert_table"}, new Callable() {
      @Override
      public final List<ActivityLog2> call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Column indexes are looked up by name on every run, and a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAlertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alertTime");
          final int _cursorIndexOfAlertStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "alertStatus");
          final int _cursorIndexOfAlertType = CursorUtil.getColumnIndexOrThrow(_cursor, "alertType");
          final int _cursorIndexOfAlertDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "alertDesc");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ActivityLog2> _result = new ArrayList<ActivityLog2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpAlertTime;
            if (_cursor.isNull(_cursorIndexOfAlertTime)) {
              _tmpAlertTime = null;
            } else {
              _tmpAlertTime = _cursor.getString(_cursorIndexOfAlertTime);
            }
            final String _tmpAlertStatus;
            if (_cursor.isNull(_cursorIndexOfAlertStatus)) {
              _tmpAlertStatus = null;
            } else {
              _tmpAlertStatus = _cursor.getString(_cursorIndexOfAlertStatus);
            }
            final int _tmpAlertType;
            _tmpAlertType = _cursor.getInt(_cursorIndexOfAlertType);
            final String _tmpAlertDesc;
            if (_cursor.isNull(_cursorIndexOfAlertDesc)) {
              _tmpAlertDesc = null;
            } else {
              _tmpAlertDesc = _cursor.getString(_cursorIndexOfAlertDesc);
            }
            final ActivityLog2 _item = new ActivityLog2(_tmpAddress, _tmpAlertTime, _tmpAlertStatus, _tmpAlertType, _tmpAlertDesc);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor argument, so it is set after the object is built.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws, but the query stays acquired so later
          // reruns can reuse it.
          _cursor.close();
        }
      }

      // Releasing the pooled query here ties its lifetime to the callable held by the LiveData.
      @Override
      protected final void finalize() {
        query.release();
      }
    });
  }
}
