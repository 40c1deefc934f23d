/*
 * Background job that refreshes the grey-function list from the cloud. Cache keys are prefixed
 * with the current username, so each account keeps its own cache window and last request time.
 * When a refresh is needed and succeeds, it stores the image domain, the server cache time and the
 * request time, then replaces every row of the GreyFunctionEntity table that GreyFunctionManager
 * queries.
 */
package com.mm.android.care.common.grey

import logging.AppLogger

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.GreyFunctionEntity
import com.mm.android.care.common.utils.FlutterPrefrencesHelper
import com.mm.android.care.common.utils.SharedPreferUtility
import com.mm.android.sassmodule.repo.network.NetworkAdapter

import org.json.JSONObject

class GreyFunctionWork(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        const val PARAM_FORCE_REFRESH = "forceRefresh"
    }

    /**
     * Expects a JSON object; a missing "imgViewUrl" stores an empty string, which forces a request
     * on the next run.
     */
    private fun processImageDomain(configValues: String) {
        if (configValues.isNotEmpty()) {
            val jsonObject = JSONObject(configValues)
            val imageDomain = jsonObject.optString("imgViewUrl", "")
            SharedPreferUtility.setImageAddress(imageDomain)
        }
    }

    /**
     * Works out a cache window in hours. For example, an empty stored value gives the default of
     * 24, so 86,400,000 ms. If there is no last request time, diffTime is the whole epoch time, so
     * the request always runs.
     */
    override fun doWork(): Result {
        val forceRefresh = inputData.getBoolean(PARAM_FORCE_REFRESH, false)
        /**
         * 提供给云平台请求的参数
         */
        val functionCode = mutableListOf<String>()
        functionCode.add(GreyFunctionManager.FUNC_IMAGE_DOMAIN)
        functionCode.add(GreyFunctionManager.FUNC_DOWNLOAD_APK)
        functionCode.add(GreyFunctionManager.FUNC_PASSWORD_RESET_MANUAL)
        functionCode.add(GreyFunctionManager.FUNC_PASSWORD_RESET_XML)
        functionCode.add(GreyFunctionManager.FUNC_TwoFactor_Varification)
        functionCode.add(GreyFunctionManager.FUNC_USER_EXPERIENCE_PLAN)

        //用户名加上下划线作为缓存键的前缀
        var preNumber = ""
        // A username of "abc" gives keys like "abc_APP_GREY_CACHE_TIME"; with no user the key is
        // "_APP_GREY_CACHE_TIME".
        ProviderManager.getAccountProvider().getUserInfo()?.username?.let {
            preNumber = it
        }
        preNumber += "_"
        //读取上次请求的缓存时间
        val timerKey = preNumber + "APP_GREY_CACHE_TIME"
        val timerVal = FlutterPrefrencesHelper.getInstance(context)
            .getString(timerKey)
        //计算是否过了缓存时间，否则不需要重新请求
        val lastRefreshTimeKey = preNumber + "APP_GREY_REQUEST_TIME"
        val lastRefreshTime = FlutterPrefrencesHelper.getInstance(context)
            .getString(lastRefreshTimeKey)
        val currentTime = System.currentTimeMillis()
        val greyCacheTime = timerVal!!.toLongOrNull() ?: 24
        val diffTime = currentTime - (lastRefreshTime!!.toLongOrNull() ?: 0)
        // The cached image address is used only while the window is still open. Past the window it
        // is treated as missing.
        val imgViewUrl =
            if (diffTime <= greyCacheTime * 60 * 60 * 1000)
                SharedPreferUtility.getImageAddress()
            else
                null
        // A request also runs inside the window if the stored image address is empty.
        if (imgViewUrl.isNullOrEmpty() || forceRefresh) {  //缓存过期、本地的域名为空或强制刷新时，需要重新请求
            val response =
                NetworkAdapter.getInstance().queryGreyList(functionCode)
            // On failure nothing is written, so the old timestamps stay and the next run tries
            // again.
            if (response?.success == true) {
                SharedPreferUtility.updateLastGetGreyConfigTime()
                var list: MutableList<GreyFunctionEntity>? = null
                // Only the image-domain entry with a non-empty value changes settings here; other
                // codes are only stored as rows below.
                response.data?.configList?.forEach {
                    if (!it.configValues.isNullOrEmpty()) {
                        when (it.functionCode) {
                            GreyFunctionManager.FUNC_IMAGE_DOMAIN -> processImageDomain(it.configValues)
                            else -> {
                            }
                        }
                    }
                }
                // Every returned code becomes a row with enable=true, even one with empty
                // configValues, so it will report as enabled.
                list = response.data?.configList?.map { data ->
                    GreyFunctionEntity(
                        functionCode = data.functionCode,
                        enable = true,
                        configValues = data.configValues
                    )
                }?.toMutableList()
                // The server value is stored as text and read as hours on the next run.
                response.data?.cacheTime?.let {
                    FlutterPrefrencesHelper.getInstance(context)
                        .putString(timerKey, it)
                }
                //记录最后一次刷新的时间
                FlutterPrefrencesHelper.getInstance(context)
                    .putString(lastRefreshTimeKey, System.currentTimeMillis().toString())
                list?.let {
                    try {
                        val daoIns =
                            FlutterDaoManager.getInstance().getNativeBaseDao(GreyFunctionEntity::class.java)
                        //删除以前的数据
                        daoIns.deleteBuilder().delete()
                        daoIns.callBatchTasks {
                            it.forEach { iter ->
                                daoIns.createOrUpdate(iter)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            AppLogger.log(
                "GreyFunctionWork",
                "not expire cache time, return"
            )
        }
        // Reports success even when the request fails, so WorkManager does not retry the job.
        return Result.success()
    }

}
