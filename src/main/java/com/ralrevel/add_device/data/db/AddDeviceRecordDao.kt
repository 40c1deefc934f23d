package com.ralrevel.add_device.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AddDeviceRecordDao {
    /**
     * A row with an existing deviceId overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: AddDeviceRecord)

    /**
     * Newest first.
     */
    @Query("SELECT * FROM Add_Device_Record ORDER BY time DESC")
    suspend fun getAllRecords(): List<AddDeviceRecord>
}
