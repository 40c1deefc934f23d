/*
 * Answers whether a grey (staged-rollout) function is on and schedules background refreshes of
 * that data. Queries read the local GreyFunctionEntity table, which GreyFunctionWork fills from
 * the cloud. A refresh is a one-time WorkManager job carrying the force flag, so results land in
 * the table some time after the call returns.
 */
package com.mm.android.care.common.grey

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.mm.android.care.common.base.cloud.db.FlutterDaoManager
import com.mm.android.care.common.entity.cloud.GreyFunctionEntity

object GreyFunctionManager {
    /**
     * 接口：灰度功能-图片域名
     */
    const val FUNC_IMAGE_DOMAIN = "V2DEVICEADD"

    /**
     * 接口：灰度功能-XML密码重置
     */
    const val FUNC_PASSWORD_RESET_XML = "XMLPasswordReset"

    /**
     * 接口：灰度功能-App密码重置人工通道
     */
    const val FUNC_PASSWORD_RESET_MANUAL = "V2PasswordResetManual"

    /**
     * APP下载地址
     */
    const val FUNC_DOWNLOAD_APK = "V2DOWNLOADAPK"

    /**
     * 接口：TwoFactorVarification-2fa验证
     */
    const val FUNC_TwoFactor_Varification = "TwoFactorVarification"

    /**
     * 接口：CareUserExperiencePlan-开启application存储
     */
    const val FUNC_USER_EXPERIENCE_PLAN = "CareUserExperiencePlan"

    /**
     * Obtained once when the object is first used and reused for every refresh.
     */
    private var mWorkManager: WorkManager?

    init {
        mWorkManager = WorkManager.getInstance()
    }

    /**
     * A function counts as enabled when any row with a matching function_code exists; the row's
     * enable field is not read. Blank keys and database errors both give false.
     */
    @Synchronized
    fun queryGreyFunctionEnable(key: String): Boolean {
        var enable = false
        if (key.isNullOrEmpty()) {
            return false
        }
        try {
            val daoIns = FlutterDaoManager.getInstance().getNativeBaseDao(GreyFunctionEntity::class.java)
            val list = daoIns.queryForEq("function_code", key)
            if (!list.isNullOrEmpty()) {
                enable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return enable
    }

    /**
     * @param forceRefresh true 强制刷新 false 根据条件来判断是否需要刷新
     */
    fun refreshGreyFuncConfig(forceRefresh: Boolean = false) {
        // Each call enqueues a new independent request; the worker decides from its cache
        // timestamps whether to actually hit the network.
        val workRequest = OneTimeWorkRequest.Builder(GreyFunctionWork::class.java)
        val data = Data.Builder().putBoolean(GreyFunctionWork.PARAM_FORCE_REFRESH, forceRefresh).build()
        workRequest.setInputData(data)
        mWorkManager?.enqueue(workRequest.build())
    }

}
