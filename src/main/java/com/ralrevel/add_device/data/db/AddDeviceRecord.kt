/*
 * Room entity for the Add_Device_Record table, one row per deviceId. Every field is a mutable
 * property with a default of an empty string, false or 0, so Room can build a row through the
 * no-argument constructor and then set each column.
 */
package com.ralrevel.add_device.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Add_Device_Record")
class AddDeviceRecord {

    @PrimaryKey
    var deviceId: String = ""

    @ColumnInfo(name = "isV2")
    var isV2 : Boolean = false

    @ColumnInfo(name = "sn")
    var sn: String = ""

    @ColumnInfo(name = "device_type")
    var deviceType: String = ""

    @ColumnInfo(name = "device_code_model")
    var deviceCodeModel: String = ""

    //【对应pinCodeValue】
    @ColumnInfo(name = "device_model_name")
    var deviceModelName: String = ""

    @ColumnInfo(name = "sc")
    var sc: String = ""

    @ColumnInfo(name = "sid")
    var sid: String = ""

    @ColumnInfo(name = "time")
    var time: Long = 0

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
