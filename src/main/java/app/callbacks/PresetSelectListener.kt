/*
 * Callbacks for preset lists being loaded or saved, for collection point lists being loaded, and
 * for the selection being cancelled.
 */
package app.callbacks

import com.mm.android.mobilecommon.entity.preset.CollectionPointSelectBean
import com.mm.android.mobilecommon.entity.preset.PresetInfo

interface PresetSelectListener {
    fun onPresetsLoaded(data: ArrayList<PresetInfo>)
    fun onPresetsSaved(data: ArrayList<PresetInfo>)
    fun onCollectionPointsLoaded(data: ArrayList<CollectionPointSelectBean>)
    fun onCancel()
}
