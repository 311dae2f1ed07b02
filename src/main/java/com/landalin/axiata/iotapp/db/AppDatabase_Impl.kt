package com.landalin.axiata.iotapp.db

import androidx.room.g_2
import androidx.room.n_2
import androidx.room.x_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.devicedb.DaoMarker
import app.devicedb.DeviceDao
import app.devicedb.DeviceSwitchDaoImpl
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

class AppDatabase_Impl : AppDatabase() {
    /**
     * Lazy, so the DAO is built on first request and every later call gets the same instance.
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one.
     */
    private val deviceDaoInstance: DeviceSwitchDaoImpl by lazy {
        DeviceSwitchDaoImpl(this)
    }

    public override fun getDeviceDao(): DeviceDao = deviceDaoInstance

    protected override fun h(config: g_2): l0.c_2 {
        // The first hash string passed below must equal the identity_hash written into
        // room_master_table. Keep both in step whenever a table definition changes.
        val callback = x_2(
            config,
            object : x_2.a_2(1) {
                public override fun a(db: l0.b_2) {
                    (db as FrameworkSQLiteDatabase).let {
                        // switches and profiles both reference devices.TOPIC. Column names, types,
                        // NOT NULL flags and the key must match the devices check in g below, or
                        // that check fails.
                        it.k("CREATE TABLE IF NOT EXISTS `devices` (`TOPIC` TEXT NOT NULL, `DEVICE_NAME` TEXT NOT NULL, `TYPE` TEXT NOT NULL, `CATEGORY` TEXT NOT NULL, `STATE` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `ID` INTEGER NOT NULL, `OFFER_ID` TEXT, `EXPIRY_DATE` TEXT, `AUTO_RENEWAL` INTEGER, `PRICE` TEXT, `LIVE` INTEGER NOT NULL, `OTHER` TEXT, `SELECTED` INTEGER NOT NULL, PRIMARY KEY(`TOPIC`))")
                        // Composite key allows one row per slot on each board. Deleting a device
                        // deletes its switch rows once foreign keys are on.
                        it.k("CREATE TABLE IF NOT EXISTS `switches` (`boardTopic` TEXT NOT NULL, `switchName` TEXT NOT NULL, `switchState` INTEGER NOT NULL, `switchSlot` TEXT NOT NULL, PRIMARY KEY(`boardTopic`, `switchSlot`), FOREIGN KEY(`boardTopic`) REFERENCES `devices`(`TOPIC`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        // One row per profile name per device topic. Rows cascade away with their
                        // device.
                        it.k("CREATE TABLE IF NOT EXISTS `profiles` (`PROFILE_TOPIC` TEXT NOT NULL, `PROFILE_NAME` TEXT NOT NULL, `DEVICE_PROFILE_STATE` INTEGER NOT NULL, `DEVICE_PROFILE_EXTRA_CONFIG` TEXT NOT NULL, PRIMARY KEY(`PROFILE_TOPIC`, `PROFILE_NAME`), FOREIGN KEY(`PROFILE_TOPIC`) REFERENCES `devices`(`TOPIC`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                        it.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // INSERT OR REPLACE on the fixed id keeps a single row here, however often
                        // this runs.
                        it.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71acd7cb82f1226e69d3dbe4dc051a3c')")
                    }
                }

                public override fun b(db: l0.b_2) {
                    (db as FrameworkSQLiteDatabase).let {
                        // Only the three data tables are dropped; room_master_table is left in
                        // place.
                        it.k("DROP TABLE IF EXISTS `devices`")
                        it.k("DROP TABLE IF EXISTS `switches`")
                        it.k("DROP TABLE IF EXISTS `profiles`")
                    }
                    // Each entry of g must be non-null; a null one throws NullPointerException.
                    if (this@AppDatabase_Impl.g != null) {
                        for (i in 0 until this@AppDatabase_Impl.g?.size!!) {
                            Objects.requireNonNull(this@AppDatabase_Impl.g?.get(i))
                        }
                    }
                }

                public override fun c(db: l0.b_2) {
                    if (this@AppDatabase_Impl.g != null) {
                        for (i in 0 until this@AppDatabase_Impl.g?.size!!) {
                            Objects.requireNonNull(this@AppDatabase_Impl.g?.get(i))
                        }
                    }
                }

                public override fun d(db: l0.b_2) {
                    this@AppDatabase_Impl.a = db
                    (db as FrameworkSQLiteDatabase).k("PRAGMA foreign_keys = ON")
                    this@AppDatabase_Impl.x(db)
                    if (this@AppDatabase_Impl.g != null) {
                        for (i in 0 until this@AppDatabase_Impl.g?.size!!) {
                            this@AppDatabase_Impl.g?.get(i)?.a(db)
                        }
                    }
                }

                public override fun e() {
                }

                public override fun f(db: l0.b_2) {
                    k0.b_2.a(db)
                }

                public override fun g(db: l0.b_2): x_2.b_2 {
                    // Expected shape of devices, compared with what the database file actually
                    // holds. The third argument follows NOT NULL in the CREATE statement. The
                    // fourth is the column's place in the PRIMARY KEY, with 0 when it is not in
                    // the key, so TOPIC is 1.
                    val columnsMap = HashMap<String, k0.d_2.a_2>(14)
                    columnsMap["TOPIC"] = k0.d_2.a_2("TOPIC", "TEXT", true, 1, null, 1)
                    columnsMap["DEVICE_NAME"] = k0.d_2.a_2("DEVICE_NAME", "TEXT", true, 0, null, 1)
                    columnsMap["TYPE"] = k0.d_2.a_2("TYPE", "TEXT", true, 0, null, 1)
                    columnsMap["CATEGORY"] = k0.d_2.a_2("CATEGORY", "TEXT", true, 0, null, 1)
                    columnsMap["STATE"] = k0.d_2.a_2("STATE", "INTEGER", true, 0, null, 1)
                    columnsMap["STATUS"] = k0.d_2.a_2("STATUS", "INTEGER", true, 0, null, 1)
                    columnsMap["ID"] = k0.d_2.a_2("ID", "INTEGER", true, 0, null, 1)
                    columnsMap["OFFER_ID"] = k0.d_2.a_2("OFFER_ID", "TEXT", false, 0, null, 1)
                    columnsMap["EXPIRY_DATE"] = k0.d_2.a_2("EXPIRY_DATE", "TEXT", false, 0, null, 1)
                    columnsMap["AUTO_RENEWAL"] = k0.d_2.a_2("AUTO_RENEWAL", "INTEGER", false, 0, null, 1)
                    columnsMap["PRICE"] = k0.d_2.a_2("PRICE", "TEXT", false, 0, null, 1)
                    columnsMap["LIVE"] = k0.d_2.a_2("LIVE", "INTEGER", true, 0, null, 1)
                    columnsMap["OTHER"] = k0.d_2.a_2("OTHER", "TEXT", false, 0, null, 1)
                    columnsMap["SELECTED"] = k0.d_2.a_2("SELECTED", "INTEGER", true, 0, null, 1)
                    val foreignKeysMap = HashSet<k0.d_2.b_2>(0)
                    val indicesMap = HashSet<k0.d_2.d_3>(0)
                    val infoDevices = k0.d_2("devices", columnsMap, foreignKeysMap, indicesMap)
                    val existingDevices = k0.d_2.a(db, "devices")
                    // A mismatch returns false with both shapes as text. Checking stops at the
                    // first table that differs.
                    if (!infoDevices.equals(existingDevices)) {
                        return x_2.b_2(
                            false,
                            "devices(com.landalin.axiata.iotapp.model.user_devices.Device).\n Expected:\n$infoDevices\n Found:\n$existingDevices"
                        )
                    }
                    val columnsMapSwitch = HashMap<String, k0.d_2.a_2>(4)
                    columnsMapSwitch["boardTopic"] = k0.d_2.a_2("boardTopic", "TEXT", true, 1, null, 1)
                    columnsMapSwitch["switchName"] = k0.d_2.a_2("switchName", "TEXT", true, 0, null, 1)
                    columnsMapSwitch["switchState"] = k0.d_2.a_2("switchState", "INTEGER", true, 0, null, 1)
                    // switchSlot is 2 because the key is (boardTopic, switchSlot); boardTopic is
                    // 1.
                    columnsMapSwitch["switchSlot"] = k0.d_2.a_2("switchSlot", "TEXT", true, 2, null, 1)
                    val foreignKeysMapSwitch = HashSet<k0.d_2.b_2>(1)
                    // Mirrors the FOREIGN KEY clause of the switches CREATE statement. A
                    // difference in table, actions or columns fails the check.
                    foreignKeysMapSwitch.add(k0.d_2.b_2("devices", "CASCADE", "NO ACTION", Arrays.asList("boardTopic"), Arrays.asList("TOPIC")))
                    val indicesMapSwitch = HashSet<k0.d_2.d_3>(0)
                    val infoSwitch = k0.d_2("switches", columnsMapSwitch, foreignKeysMapSwitch, indicesMapSwitch)
                    val existingSwitch = k0.d_2.a(db, "switches")
                    if (!infoSwitch.equals(existingSwitch)) {
                        return x_2.b_2(
                            false,
                            "switches(com.landalin.axiata.iotapp.model.local_db_models.SwitchModel).\n Expected:\n$infoSwitch\n Found:\n$existingSwitch"
                        )
                    }
                    val columnsMapProfile = HashMap<String, k0.d_2.a_2>(4)
                    columnsMapProfile["PROFILE_TOPIC"] = k0.d_2.a_2("PROFILE_TOPIC", "TEXT", true, 1, null, 1)
                    columnsMapProfile["PROFILE_NAME"] = k0.d_2.a_2("PROFILE_NAME", "TEXT", true, 2, null, 1)
                    columnsMapProfile["DEVICE_PROFILE_STATE"] = k0.d_2.a_2("DEVICE_PROFILE_STATE", "INTEGER", true, 0, null, 1)
                    columnsMapProfile["DEVICE_PROFILE_EXTRA_CONFIG"] = k0.d_2.a_2("DEVICE_PROFILE_EXTRA_CONFIG", "TEXT", true, 0, null, 1)
                    val foreignKeysMapProfile = HashSet<k0.d_2.b_2>(1)
                    foreignKeysMapProfile.add(k0.d_2.b_2("devices", "CASCADE", "NO ACTION", Arrays.asList("PROFILE_TOPIC"), Arrays.asList("TOPIC")))
                    val indicesMapProfile = HashSet<k0.d_2.d_3>(0)
                    val infoProfile = k0.d_2("profiles", columnsMapProfile, foreignKeysMapProfile, indicesMapProfile)
                    val existingProfile = k0.d_2.a(db, "profiles")
                    if (!infoProfile.equals(existingProfile)) {
                        return x_2.b_2(
                            false,
                            "profiles(com.landalin.axiata.iotapp.model.local_db_models.ProfileConfigurationModel).\n Expected:\n$infoProfile\n Found:\n$existingProfile"
                        )
                    }
                    // Reached only when all three tables match.
                    return x_2.b_2(true, null)
                }
            },
            "71acd7cb82f1226e69d3dbe4dc051a3c",
            "bf7bd40ff77311d4ed4ab9552e1d9076"
        )
        val builder = l0.c_2.b_2.a(config.a)
        builder.d(config.b)
        builder.c(callback)
        val configuration = builder.b()
        return config.c.a(configuration)
    }

    override fun j(autoMigrationSpecs: Map<Class<out androidx.preference.a_2>, androidx.preference.a_2>): List<j0.a_2> = Arrays.asList()

    protected override fun g(): n_2 =
        n_2(
            this,
            hashMapOf(),
            hashMapOf(),
            "devices",
            "switches",
            "profiles"
        )

    public override fun f() {
        c()
        val db = n().X()
        try {
            e()
            // Defers foreign key checks to commit. This lets devices be emptied before its child
            // tables without a constraint error partway through the transaction.
            db.k("PRAGMA defer_foreign_keys = TRUE")
            db.k("DELETE FROM `devices`")
            db.k("DELETE FROM `switches`")
            db.k("DELETE FROM `profiles`")
            C()
        } finally {
            // Runs even when a DELETE throws.
            i()
            db.a0("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.t0()) {
                db.k("VACUUM")
            }
        }
    }

    override fun p(): Set<Class<out androidx.preference.a_2>> = hashSetOf()

    protected override fun q(): Map<Class<*>, List<Class<*>>> = hashMapOf(
        DeviceDao::class.java to emptyList(),
        DaoMarker::class.java to emptyList()
    )
}
