/*
 * Fetches the server's grey configuration for the user experience plan and replaces the locally
 * cached entry for that function code with the fresh one. It then asks the grey manager whether
 * the function is enabled.
 */
package com.zalletia.frame.ui

import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.GreyFunctionEntity
import com.mm.android.care.common.grey.GreyFunctionManager
import com.mm.android.sassmodule.repo.network.NetworkAdapter

suspend fun checkUserExperiencePlanEnableGreyCode(): Boolean {
    var greyFunctionEntityList: List<GreyFunctionEntity>? = null
    // Exceptions from this request are not caught here and reach the caller.
    val queryGreyListResp = NetworkAdapter.getInstance().queryGreyList(listOf("CareUserExperiencePlan"))
    if (queryGreyListResp?.success == true){
        greyFunctionEntityList = queryGreyListResp.data?.configList?.map {
            GreyFunctionEntity(it.functionCode,true,it.configValues)
        }?.toList()
    }
    // If the response was unsuccessful or had no config list, the list stays null and the cache is
    // left untouched.
    try{
        greyFunctionEntityList?.let {
            val dao = FlutterDaoManager.getInstance().getNativeBaseDao(GreyFunctionEntity::class.java)
            // replace the cached entry of this grey function with the fresh one
            val deleteBuilder = dao.deleteBuilder()
            deleteBuilder.where().eq("function_code", "CareUserExperiencePlan")
            deleteBuilder.delete()

            // Only entries whose code matches are stored, and the inserts run as one batch.
            dao.callBatchTasks {
                greyFunctionEntityList?.forEach { item ->
                    if (item.functionCode == "CareUserExperiencePlan"){
                        dao.createOrUpdate(item)
                    }
                }
            }
        }
    }catch (e: Exception){
        e.printStackTrace()
    }

    // This runs whether or not the refresh above succeeded.
    return GreyFunctionManager.queryGreyFunctionEnable("CareUserExperiencePlan")
}
