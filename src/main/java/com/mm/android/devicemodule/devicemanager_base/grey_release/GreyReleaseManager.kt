/*
 * Process-wide singleton that looks up cached grey-release configs by function code, reading the
 * list held by SharedPreferUtility rather than fetching anything itself.
 */
package com.mm.android.devicemodule.devicemanager_base.grey_release

import android.app.AlarmManager
import android.content.Context
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp
import com.mm.android.mobilecommon.utils.SharedPreferUtility

class GreyReleaseManager private constructor(context: Context) {

    private val context: Context

    private var alarmManager: AlarmManager

    /**
     * Scans the stored list in order and returns the first entry whose functionCode matches, so
     * duplicates after it are never seen; returns null if no list is stored or nothing matches.
     */
    fun getConfigByFunctionCode(functionCode: String): GreyListResp.DataBean.ConfigListBean? {
        SharedPreferUtility.getGreyReleaseConfigList()?.forEach {
            if (it.functionCode == functionCode)
                return it
        }
        return null;
    }

    companion object {
        @Volatile
        private var instance: GreyReleaseManager? = null

        /**
         * The volatile read skips the lock once the instance exists, and the second read inside
         * synchronized stops two threads from both building one; only the first caller's context
         * is kept.
         */
        fun getInstance(context: Context): GreyReleaseManager {
            val greyReleaseManager = instance
            if (greyReleaseManager == null) {
                synchronized(GreyReleaseManager::class) {
                    val greyReleaseManager = instance
                    if (greyReleaseManager == null) {
                        val greyReleaseManager = GreyReleaseManager(context)
                        instance = greyReleaseManager
                        return greyReleaseManager
                    } else {
                        return greyReleaseManager
                    }
                }
            } else {
                return greyReleaseManager
            }
        }
    }

    init {
        this.context = context
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
