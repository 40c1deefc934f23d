/*
 * Hands out increasing task numbers from an in-memory counter that is loaded from, and saved back
 * to, a private preferences file, so numbering continues after the process restarts.
 */
package com.mm.android.chb.playphone.playback.download

import android.content.Context
import android.content.SharedPreferences
import com.mm.android.unifiedapimodule.ProviderManager

object TaskIndexStore {
    private const val TASK_PREFIX = "key_task_index"
    private const val KEY = "key_task_index"
    /**
     * Read once, on first use of the object; starts at 0 when nothing has been saved yet.
     */
    @Volatile private var taskIndex: Int = preferences.getInt(KEY, 0)

    /**
     * Has no stored field and is fetched on each access, so the initializer above can use it.
     */
    private val preferences: SharedPreferences
        get() = ProviderManager.getAppProvider().appContext
            .getSharedPreferences(TASK_PREFIX, Context.MODE_PRIVATE)

    fun nextTaskIndex(): Int {
        taskIndex += 1
        var index = taskIndex
        // When the count reaches Int.MAX_VALUE, 0 is returned and saved.
        if (index >= Int.MAX_VALUE) {
            index = 0
        }
        // apply() saves in the background, so the index is returned without waiting for the write.
        preferences.edit().putInt(KEY, index).apply()
        return index
    }
}
