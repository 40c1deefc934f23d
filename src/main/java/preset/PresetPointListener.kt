package preset

import com.mm.android.care.common.entity.PresetPointInfo

/**
 * Receives changes to the preset point list: a full reset, or the entries added or removed.
 */
interface PresetPointListener {
    fun onPresetPointsReset()
    fun onPresetPointsAdded(added: List<PresetPointInfo>)
    fun onPresetPointsRemoved(removed: List<PresetPointInfo>)
}
