package com.landalin.axiata.iotapp.ble.bleLocalDataBase

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ble.db.ActivityLogDao
import app.ble.db.AlertDao
import app.ble.db.BLEDeviceDao

/**
 * Local store of the BLE tags (ble_table), their activity log (ble_alert_table) and their alert
 * switch (ble_notification_table). BLEDatabase_Impl supplies the tables and the DAOs.
 */
abstract class BLEDatabase : RoomDatabase() {
    abstract fun deviceDao(): BLEDeviceDao

    abstract fun alertDao(): ActivityLogDao

    abstract fun notificationDao(): AlertDao

    companion object {
        @Volatile
        private var instance: BLEDatabase? = null

        /** One database per process; the BLE screens read it on the main thread. */
        fun getDatabase(context: Context): BLEDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, BLEDatabase::class.java, "ble_database")
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
