/*
 * Declares the Room database whose single data access point is deviceDao().
 */
package com.landalin.axiata.iotapp.db

import androidx.room.RoomDatabase
import app.devicedb.DeviceDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
}
