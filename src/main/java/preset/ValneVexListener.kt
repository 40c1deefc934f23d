package preset

import com.mm.android.care.common.entity.ValneVexInfo

/**
 * Receives changes to the preset point list: a full reset, or the entries added or removed.
 */
interface ValneVexListener {
    fun onPresetPointsReset()
    fun onPresetPointsAdded(added: List<ValneVexInfo>)
    fun onPresetPointsRemoved(removed: List<ValneVexInfo>)
}
