/*
 * Keeps site records in a local ORMLite table and applies pushed site and device messages to it.
 * dealNotificationData parses site JSON and, by action code, rebuilds and upserts (1), upserts (2)
 * or deletes (3) rows before telling the single SiteChangeListener. dealDeviceSyncMessage tallies
 * devices per site, then a background task adds (1) or subtracts (3) those tallies from the stored
 * counts and reports on the main thread. The process-wide instance also holds the current site and
 * scene, plus a set of list-update listeners that notifySiteUpdate calls in turn.
 */
package com.mm.android.sassmodule.repo

import logging.AppLogger
import android.text.TextUtils
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import com.mm.android.care.common.asyncbuilder.AsyncBuilder
import com.mm.android.care.common.asyncbuilder.AsyncBuilder.BusinessTask
import com.mm.android.care.common.asyncbuilder.AsyncBuilder.ResultListener
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.care.common.exception.BusinessException
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.sql.SQLException
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject

class SiteManager {

    /**
     * States of a site list load: loading, success with rows, or failure holding the error.
     */
    sealed class SiteListState {
        object Loading : SiteListState()
        class Success(val data: List<SiteEntity>) : SiteListState()
        class Failure(val e : Throwable) : SiteListState()
    }

    /**
     * States of the current site; Success may carry a null site, and its cascadeUpdateDevices flag
     * defaults to true.
     */
    sealed class CurrentSiteState {
        class Loading(val showSiteLoading: Boolean) : CurrentSiteState()
        class Success(val data: SiteEntity?, val cascadeUpdateDevices: Boolean = true) : CurrentSiteState()
        class Failure(val e: Throwable) : CurrentSiteState()
    }
    /**
     * Only one listener is held at a time, in mListener; onSiteUpdate follows upserts and count
     * changes, and onSiteDelete follows deletes.
     */
    interface SiteChangeListener {
        /**
         * 站点更新数据。
         */
        fun onSiteUpdate(siteEntityList: List<SiteEntity>)
        /**
         * 站点删除。
         */
        fun onSiteDelete(siteEntityList: List<SiteEntity>)
    }


    /**
     * Called, one after another, by notifySiteUpdate.
     */
    interface SiteListUpdateListener {
        fun onSiteListUpdate()
    }

    companion object {
        private var sInstance: SiteManager? = null

        /**
         * The first check skips locking once the instance exists; the second, inside the lock,
         * stops two threads that both saw null from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): SiteManager {
            if (sInstance == null) {
                synchronized(SiteManager::class.java) {
                    if (sInstance == null) {
                        sInstance = SiteManager()
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * Fetched from FlutterDaoManager on every call; the String key is the entity's id.
     */
    internal fun getDao(): Dao<SiteEntity, String> {
        return FlutterDaoManager.getInstance().getNativeBaseDao(SiteEntity::class.java)
    }

    /**
     * Null until a caller sets it, and reset to null by clear().
     */
    var currentSite: SiteEntity? = null

    /**
     * Both getters return "" when no current site is set.
     */
    fun getCurrentSiteId(): String {
        return currentSite.let { it?.id } ?: ""
    }
    fun getCurrentSiteName(): String {
        return currentSite.let { it?.name } ?: ""
    }
    private var mListener: SiteChangeListener? = null
    private var mSiteListUpdateListeners: MutableSet<SiteListUpdateListener> =
        mutableSetOf()

    var currentScene = 1

    fun setSiteChangeListener(listener: SiteChangeListener?) {
        mListener = listener
    }

    /**
     * Registering the same listener twice leaves one entry; the set keeps insertion order for
     * notifySiteUpdate.
     */
    fun addSitListUpdateListener(listener: SiteListUpdateListener) {
        if (!mSiteListUpdateListeners.contains(listener)) {
            mSiteListUpdateListeners.add(listener)
        }
    }

    fun removeSitListUpdateListener(listener: SiteListUpdateListener) {
        mSiteListUpdateListeners.remove(listener)
    }

    /**
     * Reads from the network, not the local table; a null companyId throws NullPointerException at
     * the !!, and the result is copied into a new mutable list.
     */
    @Throws(BusinessException::class)
    fun loadAll(companyId: String?, scene: String? = null): List<SiteEntity> {
        return NetworkAdapter.getInstance().getSimpleSiteList("", companyId!!, scene).toMutableList()
    }

    fun notifySiteUpdate() {
        for (listener in mSiteListUpdateListeners) {
            listener.onSiteListUpdate()
        }
    }

    /**
     * All createOrUpdate calls run inside one callBatchTasks. Any exception is printed and
     * swallowed, so callers cannot tell whether the write succeeded. Being synchronized on the
     * instance, it never interleaves with deleteBatchTask.
     */
    @Synchronized
    fun addOrUpdateBatchTask(entities: List<SiteEntity>) {
        try {
            val dao = getDao()
            dao.callBatchTasks {
                for (siteEntity in entities) {
                    dao.createOrUpdate(siteEntity)
                }
                // callBatchTasks takes a Callable, which must return a value.
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes each entity by its id in one batch; errors are printed and swallowed, as in
     * addOrUpdateBatchTask.
     */
    @Synchronized
    fun deleteBatchTask(entities: List<SiteEntity>) {
        try {
            val dao = getDao()
            dao.callBatchTasks {
                for (siteEntity in entities) {
                    dao.delete(siteEntity)
                }
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * count  siteIds ->deviceCount
     * @param action
     * @param siteEntityMap
     */
    private fun updateDeviceCount(action: Int, siteEntityMap: Map<String, SiteEntity>?) {
        // With nothing to apply, no background task starts and the listener is not called.
        if (siteEntityMap == null || siteEntityMap.isEmpty()) {
            return
        }
        AsyncBuilder.createTask(object : BusinessTask<Boolean> {
            override fun doInBackground(): Boolean {
                for (siteEntity in siteEntityMap.values) {
                    // Looks the site up by primary key using the tally's siteId; tallies for sites
                    // not stored locally are skipped.
                    val site: SiteEntity = getDao().queryForId(siteEntity.siteId) ?: continue
                    var deviceCount = site.deviceCount
                    var alarmDeviceCount = site.alarmDeviceCount
                    // Example: a stored row with 5 devices and 2 alarm devices, and a tally of 3
                    // and 1, becomes 8 and 3 for action 1 and 2 and 1 for action 3. A tally of 7
                    // devices with action 3 gives max(5-7, 0) = 0. Any other action writes the
                    // stored values back unchanged.
                    if (action == 1) {
                        deviceCount += siteEntity.deviceCount
                        alarmDeviceCount += siteEntity.alarmDeviceCount
                    } else if (action == 3) {
                        deviceCount = max((deviceCount - siteEntity.deviceCount).toDouble(), 0.0).toInt()
                        alarmDeviceCount = max((alarmDeviceCount - siteEntity.alarmDeviceCount).toDouble(), 0.0).toInt()
                    }
                    val builder = getDao().updateBuilder()
                    builder.where().idEq(siteEntity.siteId)
                    builder.updateColumnValue("deviceCount", deviceCount)
                    // maintenanceDeviceCount is always overwritten with the same value as
                    // deviceCount.
                    builder.updateColumnValue("maintenanceDeviceCount", deviceCount)
                    builder.updateColumnValue("alarmDeviceCount", alarmDeviceCount)
                    // update returns the number of rows changed; a success or failure message is
                    // printed to standard output.
                    val updateResult = builder.update()
                    println(if (updateResult > 0) "更新成功" else "更新失败")
                }
                return true
            }
        })
            .resultInMain(null, 2, object : ResultListener<Boolean>{
                // Runs on the main thread after the loop. The listener receives the tally
                // entities, whose counts are the per-message increments rather than the new stored
                // totals.
                override fun onSuccess(result: Boolean) {
                    mListener?.run { onSiteUpdate(ArrayList(siteEntityMap.values)) }
                }

                // An error delivered here is dropped, and the listener is not notified.
                override fun onError(e: BusinessException) {}

            })
    }

    fun getSiteListLocal(searchKey: String): List<SiteEntity>? {
        // The search key is wrapped in % for a substring LIKE on name and bound through SelectArg.
        // Any % or _ inside searchKey still acts as a wildcard, and an empty key matches every row
        // whose name is not null.
        val key = "%" + searchKey + "%"
        val daoSiteEntity = getDao()
        val builder = daoSiteEntity.queryBuilder()
        val where = builder.where()
        try {
            where.like("name", SelectArg(key))
            val query = builder.prepare()
            return daoSiteEntity.query(query)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        // Reached only after a SQLException.
        return null
    }

    /**
     * 按站点汇总设备同步消息并更新设备数量。
     * @param action
     * @param jsonArray
     */
    fun dealDeviceSyncMessage(action: Int, jsonArray: JSONArray) {
        // Action 2 changes no counts; every other action is tallied and handed to
        // updateDeviceCount.
        if (action == 2) {
            return
        }
        val siteMap : MutableMap<String, SiteEntity> = HashMap()
        for (i in 0 until jsonArray.length()) {
            // Each element is parsed inside its own try, so an element that is not an object is
            // printed and skipped while the rest are still counted.
            try {
                val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                jsonObject.optString(
                    "deviceId"
                )
                jsonObject.optString(
                    "deviceName"
                )
                // The device is counted under newSiteId when that is non-empty, and under
                // oldSiteId otherwise. For example,
                // {"oldSiteId":"A","newSiteId":"B","deviceCatalog":"ARC"} adds one device and one
                // alarm device to B and leaves A untouched.
                var siteId = jsonObject.optString(
                    "oldSiteId"
                )
                val deviceCatalog = jsonObject.optString(
                    "deviceCatalog"
                )
                val newSiteId = jsonObject.optString(
                    "newSiteId"
                )
                if (!TextUtils.isEmpty(newSiteId)) {
                    siteId = newSiteId
                }
                // One tally entity exists per site id, and repeated elements for the same site add
                // to it.
                if (!siteMap.containsKey(siteId)) {
                    siteMap[siteId!!] = SiteEntity()
                }
                val siteEntity: SiteEntity = siteMap[siteId]!!
                siteEntity.siteId = siteId
                // Devices are counted per site, and alarm devices (catalog ARC) are also
                // counted per site.
                siteEntity.deviceCount = siteEntity.deviceCount + 1
                if (TextUtils.equals(deviceCatalog, "ARC")) {
                    siteEntity.alarmDeviceCount = siteEntity.alarmDeviceCount + 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        updateDeviceCount(action, siteMap)
    }

    /**
     * 解析站点通知数据并写入数据库。
     * @param action
     * @param jsonArray
     */
    fun dealNotificationData(action: Int, jsonArray: JSONArray) {
        val sites : MutableList<SiteEntity> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            try {
                // getJSONObject throws for a non-object element; the catch skips that element
                // only.
                val siteJson = jsonArray.getJSONObject(i)
                val siteEntity = SiteEntity()
                val siteId = siteJson.optString(
                    "id",
                    ""
                )
                // id and siteId both come from "id"; id is the DAO key that queryForId,
                // createOrUpdate and delete use.
                siteEntity.id = siteId
                siteEntity.siteId = siteJson.optString(
                    "id",
                    ""
                )
                siteEntity.siteName = siteJson.optString("name")
                siteEntity.areaIndex =
                    siteJson.optInt("areaIndex", 0)
                siteEntity.areaDesc = siteJson.optString(
                    "areaDesc"
                )
                siteEntity.deviceCount =
                    siteJson.optInt("deviceCount")
                // Booleans are stored as 1 or 0.
                siteEntity.hasAbnormal =
                    if (siteJson.optBoolean("hasAbnormal", false)) 1 else 0
                siteEntity.dstEnable =
                    if (siteJson.optBoolean("dstEnable", false)) 1 else 0
                siteEntity.selected =
                    if (siteJson.optBoolean("recentOperatedSite", false)) 1 else 0
                siteEntity.siteOwnerEmail = siteJson.optString(
                    "siteOwnerEmail"
                )
                siteEntity.siteOwnerName = siteJson.optString(
                    "siteOwnerName"
                )
                // Owner type and customer type default to 1 when absent; the count fields default
                // to 0.
                siteEntity.siteOwnerType =
                    siteJson.optInt("siteOwnerType", 1)
                siteEntity.customerType =
                    siteJson.optInt("customerType", 1)
                siteEntity.networkDeviceOnlineCount =
                    siteJson.optInt("networkDeviceOnlineCount", 0)
                siteEntity.alarmDeviceOnlineCount =
                    siteJson.optInt("alarmDeviceOnlineCount", 0)
                siteEntity.deviceCameraCount =
                    siteJson.optInt("deviceCameraCount", 0)
                siteEntity.deviceCameraOnlineCount =
                    siteJson.optInt("deviceCameraOnlineCount", 0)
                siteEntity.videoRecorderCount =
                    siteJson.optInt("videoRecorderCount", 0)
                siteEntity.videoRecorderOnlineCount =
                    siteJson.optInt("videoRecorderOnlineCount", 0)
                siteEntity.accessControlCount =
                    siteJson.optInt("accessControlCount", 0)
                siteEntity.accessControlOnlineCount =
                    siteJson.optInt("accessControlOnlineCount", 0)
                siteEntity.beginSunTime = siteJson.optString(
                    "beginSunTime",
                    ""
                )
                siteEntity.endSunTime = siteJson.optString(
                    "endSunTime",
                    ""
                )
                siteEntity.beginWeekSunTime = siteJson.optString(
                    "beginWeekSunTime",
                    ""
                )
                siteEntity.endWeekSunTime = siteJson.optString(
                    "endWeekSunTime",
                    ""
                )
                sites.add(siteEntity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When nothing parsed, the table and listener are left alone, even for action 1.
        if (sites.isEmpty()) {
            return
        }
        // Action 1 rebuilds the table: incoming sites are listed first, then every stored site not
        // among them, the table is emptied, and the combined list is written back and reported.
        if (action == 1) {
            // Example: stored A, B and C with incoming B' and D give B', D, A, C, and all four are
            // written back. Stored rows with a null name do not match the '%%' search and so are
            // not carried over. If the query failed and returned null, the !! throws before
            // anything is deleted.
            val siteEntities: List<SiteEntity>? = getSiteListLocal("")
            val siteList: MutableList<SiteEntity> = java.util.ArrayList()
            siteList.addAll(sites)
            siteList.addAll(siteEntities!!.filter { stored -> sites.none { it.id == stored.id } })
            try {
                // A delete with no where clause removes every row, and the deleted count is
                // logged. If it throws, the error is printed and the merged list is still upserted
                // over the existing rows.
                val deleteSiteRet = getDao().deleteBuilder().delete()
                AppLogger.info(
                    "34944",
                    "dealNotificationData: $deleteSiteRet"
                )
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            // sites now holds the merged list, so the branch below writes and reports the full
            // set.
            sites.clear()
            sites.addAll(siteList)
        }
        // Actions other than 1, 2 and 3 are parsed but cause no write and no notification.
        if (action == 1 || action == 2
        ) {
            addOrUpdateBatchTask(sites)
            // The listener is called even if the batch write failed, because the batch methods
            // swallow their exceptions.
            mListener?.run { onSiteUpdate(sites) }
        } else if (action == 3) {
            deleteBatchTask(sites)
            mListener?.run { onSiteDelete(sites) }
        }
    }

    /**
     * 清空当前站点和站点列表监听。
     */
    fun clear() {
        // Leaves mListener and the stored rows in place.
        currentSite = null
        mSiteListUpdateListeners.clear()
    }

    /**
     * 删除本地所有站点数据。
     */
    fun clearOld() {
        // Removes every stored site row; errors are printed and swallowed.
        try {
            val builder = getDao().deleteBuilder()
            builder.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up by primary key; returns null when no row matches or the query throws SQLException.
     */
    fun getSiteById(siteId: String): SiteEntity? {
        val daoSiteEntity = getDao()
        try {
            return daoSiteEntity.queryForId(siteId)
        } catch (e: SQLException) {
            e.printStackTrace()
            return null
        }
    }

}
