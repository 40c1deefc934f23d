/*
 * Reads a single timezone record by area index through the DAO that FlutterDaoManager provides for
 * TimezoneInfoEntity.
 */
package com.mm.android.care.common.utils

import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.TimezoneInfoEntity

object TimezoneDbManager {

    fun queryTimezoneInfoByAreaIndex(areaIndex: Int): TimezoneInfoEntity? {
        return try {
            val dao = FlutterDaoManager.getInstance()
                .getFlutterBaseDao(TimezoneInfoEntity::class.java)
            val builder = dao.queryBuilder()
            // Returns the first row whose areaIndex equals the argument. No match or any query
            // exception yields null.
            builder.where().eq("areaIndex", areaIndex)
            val listEntity = builder.query()
            if (listEntity.isNotEmpty()) {
                listEntity[0]
            } else null
        } catch (e: Exception) {
            null
        }
    }

}
