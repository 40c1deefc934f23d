package com.mm.android.care.common.entity.cloud

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * A function of the grey (staged) release that the cloud enabled for this account, with its
 * settings as a JSON string; stored in the native base database.
 */
@DatabaseTable(tableName = "grey_function")
class GreyFunctionEntity(
    @field:DatabaseField(columnName = "function_code", id = true)
    var functionCode: String = "",
    @field:DatabaseField(columnName = "enable")
    var enable: Boolean = false,
    @field:DatabaseField(columnName = "config_values")
    var configValues: String? = null
) : Serializable
