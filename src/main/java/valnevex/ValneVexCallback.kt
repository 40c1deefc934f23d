package valnevex

import com.mm.android.care.common.entity.ValneVexInfo

/**
 * Receives preset point updates as a whole-list replacement, an addition, or a clear.
 */
interface ValneVexCallback {
    fun clear()
    fun onPresetsAdded(list: MutableList<ValneVexInfo>)
    fun onPresetsReplaced(list: List<ValneVexInfo>)
}
