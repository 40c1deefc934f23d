/*
 * Hands out increasing task indexes and saves each one to SharedPreferences, so numbering
 * continues after a restart from the value read once at first use.
 */
package com.mm.android.chb.playphone.playback.download

import android.content.Context
import android.content.SharedPreferences
import com.mm.android.unifiedapimodule.ProviderManager

object TaskIndexGenerator {

    @Volatile
    private var taskIndex: Int = getPrefs().getInt("key_task_index", 0)

    private fun getPrefs(): SharedPreferences =
        ProviderManager.getAppProvider().appContext
            .getSharedPreferences("key_task_index", Context.MODE_PRIVATE)

    /** 生成下一个全局唯一 taskIndex，自动递增并持久化 */
    fun nextTaskIndex(): Int {
        taskIndex++
        var index = taskIndex
        if (index >= Int.MAX_VALUE) index = 0
        getPrefs().edit().putInt("key_task_index", index).apply()
        return index
    }
}
