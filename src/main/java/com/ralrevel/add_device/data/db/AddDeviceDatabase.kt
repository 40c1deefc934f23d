/*
 * Room database at schema version 1 holding AddDeviceRecord rows, reached through the DAO that
 * getRecordDao returns.
 */
package com.ralrevel.add_device.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        AddDeviceRecord::class
    ],
    version = 1
)
abstract class AddDeviceDatabase : RoomDatabase() {
    abstract fun getRecordDao(): AddDeviceRecordDao
}
