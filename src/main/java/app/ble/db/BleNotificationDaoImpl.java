/*
 * Stores and reads per-address notification settings in ble_notification_table for the AlertDao
 * interface. Inserts go through BleNotificationInsertAdapter and enable or disable changes through
 * a shared UPDATE from NotificationEnabledUpdater, both run inside a transaction committed only on
 * success. The two reads bind the address into a pooled RoomSQLiteQuery, read at most the first
 * matching row and release the query in finally. A missing row gives null from findNotification
 * and false from isNotificationEnabled, so callers of the latter cannot tell an absent row from a
 * disabled one.
 */
package app.ble.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Unchecked warnings are suppressed because the insertion adapter field uses the raw
 * EntityInsertionAdapter type.
 */
@SuppressWarnings("unchecked")
public final class BleNotificationDaoImpl implements AlertDao {
  private final RoomDatabase db;
  private final EntityInsertionAdapter __insertionAdapterOfBleNotification;

  /**
   * Reusable statement that must be acquired before and released after each use.
   */
  private final SharedSQLiteStatement __updateNotificationStatus;


  public BleNotificationDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfBleNotification = new BleNotificationInsertAdapter(__db);
    this.__updateNotificationStatus = new NotificationEnabledUpdater(__db);
  }

  @Override
  public void insert(BleNotification mBleNotification) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // The transaction commits only if insert returns; INSERT OR REPLACE replaces an existing row
    // with the same key.
    try {
      __insertionAdapterOfBleNotification.insert(mBleNotification);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }



  @Override
  public void updateNotificationEnabled(final String mDeviceAddress,
      final boolean mNotificationStatus) {
    db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __updateNotificationStatus.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0, the values read back as the enabled flag.
    _stmt.bindLong(_argIndex, mNotificationStatus ? 1 : 0);
    _argIndex = 2;
    if (mDeviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mDeviceAddress);
    }
    db.beginTransaction();
    try {
      // An address with no row changes nothing here and does not insert one.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released in finally so the shared statement can be acquired again even after a failed
      // update.
      __updateNotificationStatus.release(_stmt);
    }
  }

  /**
   * Returns the first row whose address matches, with its id set after construction, or null if
   * none does.
   */
  @Override
  public BleNotification findNotification(final String mDeviceAddress) {
    final String _sql = "SELECT * FROM ble_notification_table WHERE address= ?";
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
      final int _cursorIndexOfNotificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationEnabled");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BleNotification _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpNotificationEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNotificationEnabled);
        _tmpNotificationEnabled = _tmp != 0;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result = new BleNotification(_tmpNotificationEnabled,_tmpAddress);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isNotificationEnabled(final String mDeviceAddress) {
    // Selects only notificationEnabled, so the value is read from column 0.
    final String _sql = "SELECT notificationEnabled FROM ble_notification_table WHERE address = ?";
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
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero value means enabled.
        _result = _tmp != 0;
      } else {
        // A missing row, or a null address that matches nothing, reads as disabled.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
