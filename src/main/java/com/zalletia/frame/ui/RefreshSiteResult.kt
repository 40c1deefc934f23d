/*
 * Builds the site list state for the main screen in one of two ways: a forced refresh reloads all
 * sites from the server and rewrites the local cache, and otherwise the cached list is read,
 * filtered by the view model's keyword. It then points SiteManager's current site at the matching
 * entry and stores an unsearched list as the view model's backup. It can also prepend a summary
 * entry whose counters add up every site. Any throwable becomes a Failure state.
 */
package com.zalletia.frame.ui

import android.text.TextUtils
import com.talberel.businesslogic.base.Business
import com.zalletia.frame.R
import com.zalletia.frame.manager.DeviceInfoManager
import com.mm.android.care.common.entity.cloud.AllSiteEntity
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.SiteManager

internal suspend fun requestSiteList(
    forceRefresh: Boolean,
    scene: String?,
    viewModel: MainViewModel,
    currentSite: SiteEntity?,
    searchKey: String
) = try {
        val sites =
            if (forceRefresh) {
                val sites = SiteManager.getInstance().loadAll(Business.getInstance().tenantId, scene).toMutableList()
                // Old entries are cleared before the fresh batch is written back.
                SiteManager.getInstance().clearOld()
                SiteManager.getInstance().addOrUpdateBatchTask(sites)
                sites
            } else {
                SiteManager.getInstance().getSiteListLocal(viewModel.keyword)?.toMutableList()
            }

        if (SiteManager.getInstance().currentSite == null) {
            // No current site yet: take the one marked as selected
            (sites ?: emptyList()).firstOrNull { it.selected == 1 }?.let {
                SiteManager.getInstance().currentSite = it
            }
        } else {
            // Swapping in the newly loaded object with the same siteId keeps the current site's
            // counters and flags up to date.
            sites?.firstOrNull { it.siteId == SiteManager.getInstance().currentSite?.siteId }?.apply {
                SiteManager.getInstance().currentSite = this
            }
        }

        if (searchKey.isEmpty() && sites != null) {
            viewModel.backupSiteList = sites
        }

        var alarmDeviceCount = 0
        var maintenanceDeviceCount = 0
        var networkDeviceCount = 0
        var deviceCount = 0
        // Example: two sites with 3 and 5 devices give the summary entry a deviceCount of 8.
        sites?.forEach {
            maintenanceDeviceCount += it.maintenanceDeviceCount
            networkDeviceCount += it.networkDeviceCount
            alarmDeviceCount += it.alarmDeviceCount
            deviceCount += it.deviceCount
        }
        // Prepend a summary entry covering all sites
        if ((sites == null || sites!!.size != 0) && viewModel.allSiteSupport && TextUtils.isEmpty(searchKey)) {
            val tmpSite = AllSiteEntity(
                "",
                DeviceInfoManager.context.getString(R.string.Main_All_Site),
                deviceCount, networkDeviceCount,
                alarmDeviceCount, maintenanceDeviceCount
            )
            // The summary is marked abnormal if at least one site has hasAbnormal equal to 1.
            tmpSite.hasAbnormal = if (sites?.find { it.hasAbnormal == 1 } == null) 0 else 1
            sites?.add(0, tmpSite)
        }
        SiteManager.SiteListState.Success(sites ?: listOf())
    } catch (e: Throwable) {
        e.printStackTrace()
        SiteManager.SiteListState.Failure(e)
    }
