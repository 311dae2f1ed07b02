/*
 * Implements AppDatabase on Room by creating, checking and opening a version-1 SQLite schema of
 * three tables (devices, switches, profiles), and hands out one lazily built DeviceSwitchDaoImpl.
 * createOpenHelper plugs a RoomOpenHelper delegate into the platform open helper. Room calls
 * createAllTables when the file is first created, onValidateSchema to compare the on-disk tables
 * with the expected ones, and onOpen on every open. onOpen turns on foreign keys, so deleting a
 * device cascades to its switches and profiles. The invalidation tracker watches the same three
 * tables so observers refresh after writes, and clearAllTables empties all three in one
 * transaction off the main thread.
 */
package com.landalin.axiata.iotapp.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.devicedb.DeviceDao
import app.devicedb.DeviceSwitchDaoImpl
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first deviceDao() call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val deviceDaoInstance: DeviceSwitchDaoImpl by lazy {
        DeviceSwitchDaoImpl(this)
    }

    public override fun deviceDao(): DeviceDao = deviceDaoInstance

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The Delegate argument 1 is the schema version. The two strings after the delegate are
        // the identity hash and legacy hash that Room compares with room_master_table on open, so
        // the value inserted in createAllTables must stay equal to the first one.
        val callback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                // Runs only when the database file is first created; IF NOT EXISTS stops a
                // repeated call from failing on tables that already exist.
                public override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.let {
                        // switches and profiles both reference devices.TOPIC. Column names, types,
                        // NOT NULL flags and the key must match the devices check in
                        // onValidateSchema below, or that check fails.
                        it.execSQL("CREATE TABLE IF NOT EXISTS `devices` (`TOPIC` TEXT NOT NULL, `DEVICE_NAME` TEXT NOT NULL, `TYPE` TEXT NOT NULL, `CATEGORY` TEXT NOT NULL, `STATE` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `ID` INTEGER NOT NULL, `OFFER_ID` TEXT, `EXPIRY_DATE` TEXT, `AUTO_RENEWAL` INTEGER, `PRICE` TEXT, `LIVE` INTEGER NOT NULL, `OTHER` TEXT, `SELECTED` INTEGER NOT NULL, PRIMARY KEY(`TOPIC`))")
                        // The composite key (boardTopic, switchSlot) allows one row per slot per
                        // board. Deleting a devices row deletes its switches only while foreign
                        // keys are enabled, which onOpen does.
                        it.execSQL("CREATE TABLE IF NOT EXISTS `switches` (`boardTopic` TEXT NOT NULL, `switchName` TEXT NOT NULL, `switchState` INTEGER NOT NULL, `switchSlot` TEXT NOT NULL, PRIMARY KEY(`boardTopic`, `switchSlot`), FOREIGN KEY(`boardTopic`) REFERENCES `devices`(`TOPIC`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        // The composite key (PROFILE_TOPIC, PROFILE_NAME) allows several named
                        // profiles per device; these rows cascade-delete with their device just
                        // like switches.
                        it.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`PROFILE_TOPIC` TEXT NOT NULL, `PROFILE_NAME` TEXT NOT NULL, `DEVICE_PROFILE_STATE` INTEGER NOT NULL, `DEVICE_PROFILE_EXTRA_CONFIG` TEXT NOT NULL, PRIMARY KEY(`PROFILE_TOPIC`, `PROFILE_NAME`), FOREIGN KEY(`PROFILE_TOPIC`) REFERENCES `devices`(`TOPIC`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row. If
                        // its hash differs from the one given to RoomOpenHelper, opening the
                        // database fails with an integrity error.
                        it.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        it.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71acd7cb82f1226e69d3dbe4dc051a3c')")
                    }
                }

                // Drops the three tables, then reports the destructive migration to every
                // registered callback; it does not recreate the tables itself.
                public override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.let {
                        it.execSQL("DROP TABLE IF EXISTS `devices`")
                        it.execSQL("DROP TABLE IF EXISTS `switches`")
                        it.execSQL("DROP TABLE IF EXISTS `profiles`")
                    }
                    // Each entry of mCallbacks must be non-null; a null one throws
                    // NullPointerException.
                    if (this@AppDatabase_Impl.mCallbacks != null) {
                        for (i in 0 until this@AppDatabase_Impl.mCallbacks?.size!!) {
                            this@AppDatabase_Impl.mCallbacks?.get(i)!!.onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables on a fresh file and forwards the event to each
                // registered callback in list order.
                public override fun onCreate(db: SupportSQLiteDatabase) {
                    if (this@AppDatabase_Impl.mCallbacks != null) {
                        for (i in 0 until this@AppDatabase_Impl.mCallbacks?.size!!) {
                            this@AppDatabase_Impl.mCallbacks?.get(i)!!.onCreate(db)
                        }
                    }
                }

                public override fun onOpen(db: SupportSQLiteDatabase) {
                    this@AppDatabase_Impl.mDatabase = db
                    db.execSQL("PRAGMA foreign_keys = ON")
                    this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                    if (this@AppDatabase_Impl.mCallbacks != null) {
                        for (i in 0 until this@AppDatabase_Impl.mCallbacks?.size!!) {
                            this@AppDatabase_Impl.mCallbacks?.get(i)?.onOpen(db)
                        }
                    }
                }

                public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    DBUtil.dropFtsSyncTriggers(db)
                }

                // Checks devices, switches and profiles in that order and returns at the first
                // mismatch, with a message holding the expected and found TableInfo. The result is
                // valid only when all three tables match.
                public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val columnsMap = HashMap<String, TableInfo.Column>(14)
                    // The arguments are name, SQL type, NOT NULL, primary-key position (0 means
                    // not in the key), default value and created-from flag. TOPIC alone has
                    // position 1, matching PRIMARY KEY(`TOPIC`).
                    columnsMap["TOPIC"] = TableInfo.Column("TOPIC", "TEXT", true, 1, null, 1)
                    columnsMap["DEVICE_NAME"] = TableInfo.Column("DEVICE_NAME", "TEXT", true, 0, null, 1)
                    columnsMap["TYPE"] = TableInfo.Column("TYPE", "TEXT", true, 0, null, 1)
                    columnsMap["CATEGORY"] = TableInfo.Column("CATEGORY", "TEXT", true, 0, null, 1)
                    columnsMap["STATE"] = TableInfo.Column("STATE", "INTEGER", true, 0, null, 1)
                    columnsMap["STATUS"] = TableInfo.Column("STATUS", "INTEGER", true, 0, null, 1)
                    columnsMap["ID"] = TableInfo.Column("ID", "INTEGER", true, 0, null, 1)
                    columnsMap["OFFER_ID"] = TableInfo.Column("OFFER_ID", "TEXT", false, 0, null, 1)
                    columnsMap["EXPIRY_DATE"] = TableInfo.Column("EXPIRY_DATE", "TEXT", false, 0, null, 1)
                    columnsMap["AUTO_RENEWAL"] = TableInfo.Column("AUTO_RENEWAL", "INTEGER", false, 0, null, 1)
                    columnsMap["PRICE"] = TableInfo.Column("PRICE", "TEXT", false, 0, null, 1)
                    columnsMap["LIVE"] = TableInfo.Column("LIVE", "INTEGER", true, 0, null, 1)
                    columnsMap["OTHER"] = TableInfo.Column("OTHER", "TEXT", false, 0, null, 1)
                    columnsMap["SELECTED"] = TableInfo.Column("SELECTED", "INTEGER", true, 0, null, 1)
                    val foreignKeysMap = HashSet<TableInfo.ForeignKey>(0)
                    val indicesMap = HashSet<TableInfo.Index>(0)
                    val infoDevices = TableInfo("devices", columnsMap, foreignKeysMap, indicesMap)
                    // Reads the table's current columns, foreign keys and indices from the
                    // database. A changed type, nullability or key position in any one column
                    // makes the equals check fail.
                    val existingDevices = TableInfo.read(db, "devices")
                    if (!infoDevices.equals(existingDevices)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "devices(com.landalin.axiata.iotapp.model.user_devices.Device).\n Expected:\n$infoDevices\n Found:\n$existingDevices"
                        )
                    }
                    val columnsMapSwitch = HashMap<String, TableInfo.Column>(4)
                    columnsMapSwitch["boardTopic"] = TableInfo.Column("boardTopic", "TEXT", true, 1, null, 1)
                    columnsMapSwitch["switchName"] = TableInfo.Column("switchName", "TEXT", true, 0, null, 1)
                    columnsMapSwitch["switchState"] = TableInfo.Column("switchState", "INTEGER", true, 0, null, 1)
                    // Position 2, after boardTopic at 1, mirrors PRIMARY KEY(`boardTopic`,
                    // `switchSlot`). Swapping the two positions fails the check even though the
                    // same columns form the key.
                    columnsMapSwitch["switchSlot"] = TableInfo.Column("switchSlot", "TEXT", true, 2, null, 1)
                    val foreignKeysMapSwitch = HashSet<TableInfo.ForeignKey>(1)
                    // The arguments are the referenced table, ON DELETE action, ON UPDATE action,
                    // local columns and referenced columns; they must match the FOREIGN KEY clause
                    // in createAllTables.
                    foreignKeysMapSwitch.add(TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("boardTopic"), Arrays.asList("TOPIC")))
                    val indicesMapSwitch = HashSet<TableInfo.Index>(0)
                    val infoSwitch = TableInfo("switches", columnsMapSwitch, foreignKeysMapSwitch, indicesMapSwitch)
                    val existingSwitch = TableInfo.read(db, "switches")
                    if (!infoSwitch.equals(existingSwitch)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "switches(com.landalin.axiata.iotapp.model.local_db_models.SwitchModel).\n Expected:\n$infoSwitch\n Found:\n$existingSwitch"
                        )
                    }
                    val columnsMapProfile = HashMap<String, TableInfo.Column>(4)
                    columnsMapProfile["PROFILE_TOPIC"] = TableInfo.Column("PROFILE_TOPIC", "TEXT", true, 1, null, 1)
                    columnsMapProfile["PROFILE_NAME"] = TableInfo.Column("PROFILE_NAME", "TEXT", true, 2, null, 1)
                    columnsMapProfile["DEVICE_PROFILE_STATE"] = TableInfo.Column("DEVICE_PROFILE_STATE", "INTEGER", true, 0, null, 1)
                    columnsMapProfile["DEVICE_PROFILE_EXTRA_CONFIG"] = TableInfo.Column("DEVICE_PROFILE_EXTRA_CONFIG", "TEXT", true, 0, null, 1)
                    val foreignKeysMapProfile = HashSet<TableInfo.ForeignKey>(1)
                    foreignKeysMapProfile.add(TableInfo.ForeignKey("devices", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_TOPIC"), Arrays.asList("TOPIC")))
                    val indicesMapProfile = HashSet<TableInfo.Index>(0)
                    val infoProfile = TableInfo("profiles", columnsMapProfile, foreignKeysMapProfile, indicesMapProfile)
                    val existingProfile = TableInfo.read(db, "profiles")
                    if (!infoProfile.equals(existingProfile)) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "profiles(com.landalin.axiata.iotapp.model.local_db_models.ProfileConfigurationModel).\n Expected:\n$infoProfile\n Found:\n$existingProfile"
                        )
                    }
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "71acd7cb82f1226e69d3dbe4dc051a3c",
            "bf7bd40ff77311d4ed4ab9552e1d9076"
        )
        // The platform helper gets the file name from config and the RoomOpenHelper as its
        // callback, so Room's create, validate and open steps run whenever the file is opened
        // through the returned helper.
        val builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        builder.name(config.name)
        builder.callback(callback)
        val configuration = builder.build()
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Returns an empty list, so Room adds no automatic migrations between versions.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = Arrays.asList()

    /**
     * The two empty maps mean there are no shadow tables and no views to track; the three names
     * are the tables whose writes notify observers.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            hashMapOf(),
            hashMapOf(),
            "devices",
            "switches",
            "profiles"
        )

    /**
     * assertNotMainThread rejects calls made from the main thread, so this must run on a
     * background thread.
     */
    public override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Foreign-key checks are deferred to commit, so the order of the three deletes cannot
            // trip a constraint partway through.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `devices`")
            db.execSQL("DELETE FROM `switches`")
            db.execSQL("DELETE FROM `profiles`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint runs after the transaction ends so WAL content reaches the main file.
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one, for example inside runInTransaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf()

    /**
     * Registers DeviceDao with an empty list of required type converters.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        DeviceDao::class.java to emptyList()
    )
}
