/*
 * Fetches the grey-release config for CareUserExperiencePlan, replaces the locally stored rows for
 * that code with the fetched ones, then asks GreyFunctionManager whether the feature is enabled.
 * When the request yields no usable list, the answer comes from what is already stored.
 */
package com.zalletia.frame.ui

import com.j256.ormlite.stmt.DeleteBuilder
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.GreyFunctionEntity
import com.mm.android.care.common.grey.GreyFunctionManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.util.concurrent.Callable

suspend fun checkUserExperiencePlanIncludeGreyCode(): Boolean {
    val result =
        NetworkAdapter.getInstance()
            .queryGreyList(listOf("CareUserExperiencePlan"))
    // A null response, a false success flag or missing data skips the refresh and leaves stored
    // rows untouched.
    if (result != null && result.success && null != result.data) {
        val tmpList = result.data.configList
        if (tmpList != null) {
            val infos = ArrayList<GreyFunctionEntity>()
            for (i in tmpList.indices) {
                val tmp = tmpList[i]
                val entity =
                    GreyFunctionEntity(
                        tmp.functionCode, true,
                        tmp.configValues
                    )
                infos.add(entity)
            }
            try {
                val greyDao =
                    FlutterDaoManager.getInstance()
                        .getNativeBaseDao(GreyFunctionEntity::class.java)
                val builderDelete =
                    greyDao.deleteBuilder() as DeleteBuilder<GreyFunctionEntity, Any>
                // Old rows for this code are deleted before the batch, so afterwards only the
                // fetched entries for it remain.
                builderDelete.where().eq("function_code", "CareUserExperiencePlan")
                builderDelete.delete()
                greyDao.callBatchTasks(
                    object : Callable<Void?> {
                        @Throws(Exception::class)
                        override fun call(): Void? {
                            for (i in infos.indices) {
                                val data = infos[i]
                                // Entries returned for other function codes are skipped, so only
                                // this code's rows are written.
                                if (data.functionCode.equals("CareUserExperiencePlan")) {
                                    greyDao.createOrUpdate(data)
                                }
                            }
                            return null
                        }
                    }
                )
            } catch (e: Exception) {
                // A database failure is only printed; the enable check below still runs on
                // whatever the table then holds.
                e.printStackTrace()
            }
        }
    }
    return GreyFunctionManager.queryGreyFunctionEnable("CareUserExperiencePlan")
}
