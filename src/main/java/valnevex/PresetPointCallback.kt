package valnevex

import com.mm.android.care.common.entity.PresetPointInfo

/**
 * Receives preset point updates as a whole-list replacement, an addition, or a clear.
 */
interface PresetPointCallback {
    fun clear()
    fun onPresetsAdded(list: MutableList<PresetPointInfo>)
    fun onPresetsReplaced(list: List<PresetPointInfo>)
}
