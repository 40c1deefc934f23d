/*
 * Turns DetectionViewModel item actions collected from a flow into changes on the owning
 * activity's detection adapter. emit hands each action to emitItemStateFor, which finds the item's
 * index in the adapter's current items and then redraws, moves, removes or adds a row. No state is
 * kept here, so each action works on the adapter's list as it stands when the action arrives.
 */
package com.ralrevel.device_set.detection

import com.ralrevel.device_set.detection.viewmodel.DetectionViewModel
import kotlinx.coroutines.flow.FlowCollector
import logger.TraceLogger

class ItemStateCollector(private val activity: DeviceDetectionActivity) :
    FlowCollector<DetectionViewModel.ItemAction> {
    /**
     * The flow calls this once for each action, one at a time.
     */
    override suspend fun emit(value: DetectionViewModel.ItemAction) {
        emitItemStateFor(value)
    }

    private fun emitItemStateFor(value: DetectionViewModel.ItemAction) {
        if (value is DetectionViewModel.ItemAction.ItemUpdated){
            // Updated and retried items are both redrawn in place, and the row order stays the
            // same.
            val indexOf = activity.detectionAdapter.items.indexOf(value.item)
            TraceLogger.instance.debug("479207","itemState.observe ItemUpdated-- "+value.item.detectionType+"--postion---"+indexOf)
            activity.detectionAdapter.notifyItemChanged(indexOf)
        }else if (value is DetectionViewModel.ItemAction.ItemRetry){
            val indexOf = activity.detectionAdapter.items.indexOf(value.item)
            TraceLogger.instance.debug("479207","itemState.observe ItemRetry-- "+value.item.detectionType+"--postion---"+indexOf)
            activity.detectionAdapter.notifyItemChanged(indexOf)
        }else if (value is DetectionViewModel.ItemAction.ItemMoveToNormal){

            val items = activity.detectionAdapter.items.toList()

            val gotoposition = items.indexOf(value.item)

            // The item moves to the index of the first NormalTitle row. For items [ErrorTopTitle,
            // A, NormalTitle, B], moving A gives a from-index of 1 and a to-index of 2. If there
            // is no NormalTitle row, the target stays -1.
            var targetpositon=-1
            for ((index,item) in items.withIndex()){
                if (item.detectionType == Constants.DeviceDetectionType.NormalTitle) {
                    targetpositon=index
                    break
                }
            }
            TraceLogger.instance.debug("479207","itemState.observe ItemMove-- "+value.item.detectionType+"--postion---"+gotoposition)
            TraceLogger.instance.debug("479207","gotoposition -- $gotoposition---targetpositon ---$targetpositon")
            activity.detectionAdapter.moveItem(gotoposition,targetpositon)
        }else if (value is DetectionViewModel.ItemAction.RemoveAbnormalTitle){
            TraceLogger.instance.debug("479207","itemState.observe ItemReMoveAbnormalTitle-- ")
            val items = activity.detectionAdapter.items.toList()
            val item = items.get(0)
            // Only an ErrorTopTitle at index 0 is removed, and any other first row leaves the list
            // as it is.
            if(item.detectionType ==Constants.DeviceDetectionType.ErrorTopTitle){
                TraceLogger.instance.debug("479207","removeposition -- 0")
                activity.detectionAdapter.remove(activity.detectionAdapter.items[0])
            }
        }else if (value is DetectionViewModel.ItemAction.ItemRemove){
            TraceLogger.instance.debug("479207","itemState.observe ItemReMove-- ")
            val items = activity.detectionAdapter.items.toList()
            val removepositon = items.indexOf(value.item)
            TraceLogger.instance.debug("479207","removeposition -- $removepositon ")
            activity.detectionAdapter.remove(activity.detectionAdapter.items[removepositon])
        }else if (value is DetectionViewModel.ItemAction.ItemInsert){
            TraceLogger.instance.debug("479207","itemState.observe ItemInsert-- ")
            val item = value
            TraceLogger.instance.debug("479207","ItemInsertpsition -- ${item.position} ")
            // The logged position is not passed on, because addItem receives only the item.
            activity.detectionAdapter.addItem(
                item.item
            )
        }else{
            // Any other ItemAction subtype ends collection with this exception.
            throw NoWhenBranchMatchedException()
        }

    }
}
