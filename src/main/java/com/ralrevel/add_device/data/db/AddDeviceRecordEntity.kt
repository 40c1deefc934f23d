/*
 * Room entity for the Add_Device_Record table, one row per record keyed by recordId, with each
 * column mapped to a fixed name. Every field defaults to false, zero or an empty string, so a
 * freshly constructed instance already has a value in every column.
 */
package com.ralrevel.add_device.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Add_Device_Record")
class AddDeviceRecordEntity {
    @ColumnInfo(name = "isV2")
    var isV2: Boolean = false

    @ColumnInfo(name = "time")
    var time: Long = 0

    /**
     * There is no autoGenerate, so the caller must supply this key, and rows left at the empty
     * default all share one key.
     */
    @PrimaryKey
    var recordId: String = ""

    @ColumnInfo(name = "sn")
    var sn: String = ""

    @ColumnInfo(name = "device_type")
    var deviceType: String = ""

    @ColumnInfo(name = "device_code_model")
    var deviceCodeModel: String = ""

    @ColumnInfo(name = "device_model_name")
    var deviceModelName: String = ""

    @ColumnInfo(name = "sc")
    var sc: String = ""

    @ColumnInfo(name = "sid")
    var sid: String = ""

    @ColumnInfo(name = "catalog")
    var catalog: String = ""

    @ColumnInfo(name = "scCode")
    var scCode: String = ""

    @ColumnInfo(name = "device_ic")
    var deviceIc: String = ""

    @ColumnInfo(name = "backup1")
    var backup1: String = ""

    @ColumnInfo(name = "backup2")
    var backup2: String = ""

    @ColumnInfo(name = "backup3")
    var backup3: String = ""
}
