/*
 * Sets up and checks the SQLite schema behind BLEDatabase and hands out its three DAOs. Room's
 * open helper runs createAllTables on a new file and onValidateSchema on each open, comparing
 * every table against TABLES, then onOpen attaches the connection to the invalidation tracker.
 * Each DAO is built once, on first request, around this database object. clearAllTables empties
 * all three tables in one transaction and then compacts the file.
 */
package com.landalin.axiata.iotapp.ble.bleLocalDataBase

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.ble.db.ActivityLogDao
import app.ble.db.AlertDao
import app.ble.db.BLEDeviceDao
import app.ble.db.BleAlertDao
import app.ble.db.BleDeviceDaoImpl
import app.ble.db.BleNotificationDaoImpl

/**
 * Written out by hand in the shape Room generates: creates and checks the three BLE tables and
 * hands out one DAO of each kind.
 */
class BLEDatabase_Impl : BLEDatabase() {
    /**
     * Lazy, so each DAO is created on its first call and the same instance is returned after that.
     * Each one gets this database.
     */
    private val deviceDaoInstance by lazy { BleDeviceDaoImpl(this) }
    private val alertDaoInstance by lazy { BleAlertDao(this) }
    private val notificationDaoInstance by lazy { BleNotificationDaoImpl(this) }

    /**
     * Returns the same cached BleDeviceDaoImpl on every call.
     */
    override fun deviceDao(): BLEDeviceDao = deviceDaoInstance

    override fun alertDao(): ActivityLogDao = alertDaoInstance

    override fun notificationDao(): AlertDao = notificationDaoInstance

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. RoomOpenHelper compares the hash stored in room_master_table with the
        // hashes passed after this delegate before it trusts an existing file.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Column names, types and NOT NULL flags here must match TABLES below, or
                // onValidateSchema rejects the file on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ble_table` (`name` TEXT, `connectionStatus` INTEGER NOT NULL, `distance` REAL NOT NULL, `batteryPer` INTEGER NOT NULL, `address` TEXT, `rssi` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ble_alert_table` (`address` TEXT, `alertTime` TEXT, `alertStatus` TEXT, `alertType` INTEGER NOT NULL, `alertDesc` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ble_notification_table` (`notificationEnabled` INTEGER NOT NULL, `address` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps a single row even if
                // this step runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Drops only the three data tables. room_master_table stays, and createAllTables
            // rewrites its row.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `ble_table`")
                db.execSQL("DROP TABLE IF EXISTS `ble_alert_table`")
                db.execSQL("DROP TABLE IF EXISTS `ble_notification_table`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
            }

            // mDatabase must be set before the invalidation tracker is initialised, because the
            // tracker works on this connection. mCallbacks is null when the builder registered no
            // callbacks.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Room's clean-up step, which runs before any migration.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // For each table in TABLES, builds the expected TableInfo with id as primary key
            // position 1 and no foreign keys or indices, then reads the real table. The first
            // table that differs returns false with both descriptions. For example, a ble_table
            // missing rssi fails with the message "ble_table.\n Expected:…". Room then refuses to
            // open the database.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for ((table, columns) in TABLES) {
                    val expected = TableInfo(table, columns.associate { (name, type, notNull) ->
                        name to TableInfo.Column(name, type, notNull, if (name == "id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
                    }, HashSet(), HashSet())
                    val found = TableInfo.read(db, table)
                    if (expected != found) {
                        return RoomOpenHelper.ValidationResult(false, "$table.\n Expected:\n$expected\n Found:\n$found")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, "0f6d4e1a53ee2f07c8a1f1d1a2f0b6c4")
        // config.name is "ble_database", as set in getDatabase, so the helper opens that file with
        // the callback above.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * No shadow tables or views. Observers are told about changes to these three tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, hashMapOf(), hashMapOf(), "ble_table", "ble_alert_table", "ble_notification_table")

    override fun clearAllTables() {
        // Room's guard against running this bulk delete on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // All three DELETEs commit together or not at all.
            beginTransaction()
            db.execSQL("DELETE FROM `ble_table`")
            db.execSQL("DELETE FROM `ble_alert_table`")
            db.execSQL("DELETE FROM `ble_notification_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // Runs in finally, so it happens whether or not the deletes succeeded. The checkpoint
            // writes the WAL back into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite rejects VACUUM inside a transaction, so it runs only once no outer
            // transaction is open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No automatic migrations, and no specs are required for them.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

    /**
     * Each DAO interface is listed with an empty list, meaning none of them needs a type
     * converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        BLEDeviceDao::class.java to emptyList(),
        ActivityLogDao::class.java to emptyList(),
        AlertDao::class.java to emptyList()
    )

    private companion object {
        // Written into room_master_table by createAllTables and passed to RoomOpenHelper. It must
        // stay equal to the value already stored in an existing file, or the open fails.
        const val IDENTITY_HASH = "5b1f0a6f3c2d4e8a9b7c6d5e4f3a2b1c"

        /** Each table's columns as (name, SQLite type, NOT NULL), as created above. */
        val TABLES = mapOf(
            "ble_table" to listOf(
                Triple("name", "TEXT", false), Triple("connectionStatus", "INTEGER", true),
                Triple("distance", "REAL", true), Triple("batteryPer", "INTEGER", true),
                Triple("address", "TEXT", false), Triple("rssi", "INTEGER", true), Triple("id", "INTEGER", true)
            ),
            "ble_alert_table" to listOf(
                Triple("address", "TEXT", false), Triple("alertTime", "TEXT", false),
                Triple("alertStatus", "TEXT", false), Triple("alertType", "INTEGER", true),
                Triple("alertDesc", "TEXT", false), Triple("id", "INTEGER", true)
            ),
            "ble_notification_table" to listOf(
                Triple("notificationEnabled", "INTEGER", true), Triple("address", "TEXT", false),
                Triple("id", "INTEGER", true)
            )
        )
    }
}
