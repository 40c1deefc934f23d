/*
 * Runs as a WorkManager job that copies the server's site list into local storage page by page.
 * doWork gets the site DAO, then asks the network adapter for pages of 20 sites, converts each
 * page with convertForLocal and writes it in one batch before asking for the next. Paging stops at
 * an empty page or after totalPage pages; an IOException makes the work retry and any other
 * exception fails it.
 */
package com.mm.android.sassmodule.repo

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.io.IOException

class SiteSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams){

    /**
     * Turns a null string into an empty one so these entity text fields never receive null.
     */
    private fun safety(data: String?): String {
        return data ?: ""
    }

    /**
     * Builds one SiteEntity per item in input order, so an empty page gives an empty list; boolean
     * flags are stored as 1 or 0, and only id, siteName and siteOwnerName are null-guarded.
     */
    fun convertForLocal(data: List<GetSiteListResp.DataBean.PageDataBean>): List<SiteEntity> {
        val list = mutableListOf<SiteEntity>()
        data.forEach {
            val site = SiteEntity(
                safety(it.id),
                safety(it.siteName),
                it.siteOwnerEmail,
                safety(it.siteOwnerName),
                it.siteOwnerType,
                it.areaDesc,
                it.areaIndex,
                it.deviceCount,
                it.deviceNetTransCount,
                it.deviceAlarmCount,
                it.deviceCount,
                if (it.dstEnable) 1 else 0,
                if (it.hasAbnormal) 1 else 0,
                if (it.recentOperatedSite) 1 else 0,
                it.customerType,
                it.deviceNetTransOnlineCount,
                it.deviceAlarmOnlineCount,
                it.deviceCameraCount,
                it.deviceCameraOnlineCount,
                it.videoRecorderCount,
                it.videoRecorderOnlineCount,
                it.totalOnlineCount,
                it.accessControlCount,
                it.accessControlOnlineCount,
                it.ownerTel,
                it.ownerAreaCode,
                it.videoIntercomCount,
                it.videoIntercomOnlineCount,
                it.beginSunTime,
                it.endSunTime,
                it.beginWeekSunTime,
                it.endWeekSunTime,
                it.orgStatus,
                it.customerUserId,
                it.customerCompanyId,
                it.customerCompanyName,
                it.customerPhotoUrl,
                it.sceneDesc,
                it.scene,
                it.siteArea,
                "",
                it.siteStatus
            )
            list.add(site)
        }
        return list
    }

    override fun doWork(): Result {
        // The DAO lookup gets the same retry-or-fail mapping as the sync loop, and nothing is
        // fetched when it fails.
        val siteDao = try {
            FlutterDaoManager.getInstance().getNativeBaseDao(SiteEntity::class.java)
        } catch (e: IOException) {
            return Result.retry()
        } catch (e: Exception) {
            return Result.failure()
        }
        // Network errors ask for a retry, any other error fails the work
        try {
            var position = 1
            // The do-while fetches page 1 before totalPage is known; with totalPage 3 it fetches
            // pages 1, 2 and 3, then position 4 ends the loop.
            do {
                val response = NetworkAdapter.getInstance().getPageSiteList("", position, 20)
                val data = response.data
                // An empty page ends the sync as a success even if totalPage reports more pages.
                if (data.pageData.isEmpty()) {
                    return Result.success()
                }
                var list = data.pageData
                val localDatas = convertForLocal(list)
                try {
                    // Each page is written in its own batch, so pages stored before a later
                    // failure stay stored.
                    siteDao.callBatchTasks {
                        localDatas.forEach { local ->
                            siteDao.createOrUpdate(local)
                        }
                    }
                } catch (e: Exception) {
                    // A failed batch write is printed and ends the work through the outer handler.
                    e.printStackTrace()
                    // Rethrowing keeps the exception type, so an IOException from the write still
                    // leads to a retry.
                    throw e
                }
                position++
            } while (position <= data.totalPage)
            return Result.success()
        } catch (e: IOException) {
            return Result.retry()
        } catch (e: Exception) {
            return Result.failure()
        }
    }
}
