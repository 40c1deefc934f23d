package com.ralrevel.play.ui.viewmodel

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.RouterProviders
import kotlinx.coroutines.CoroutineScope

internal class ResetPlayWindowModeAction(
    val landscape: Boolean?,
    val model: MultiWindowPreviewViewModel
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val mode: PlayWindowMode
        // Without an explicit orientation, a current mode of 3 stays horizontal
        if (landscape == true || (landscape == null && model.windowModeState.value.mode == 3)) {
            mode = PlayWindowMode.GRID_HORIZONTAL()
        } else {
            mode = PlayWindowMode.GRID()
        }
        val spanCount = if (model.isStreamingAllowed){
            // More than four displayed entities gives 2, otherwise 1; 5 entities give 2, 4 give 1.
            val splitCount = if (model.getOpenEntities().size>4){
                2
            }else{
                1
            }
            val savedSplitScreenSpanCount = RouterProviders.factory.getPlay()
                .savedSplitScreenSpanCount
            // A saved span count of 0 falls back to the computed split count.
            model.splitMode = if(savedSplitScreenSpanCount==0) splitCount else savedSplitScreenSpanCount
            model.pageIndex = splitCount
            // With streaming allowed the span count is the saved split count only when landscape
            // is true, and the computed split count when it is false or null.
            if (landscape==true){
                model.splitMode
            }else{
                model.pageIndex
            }
        }else{
            if (model.getOpenEntities().size>4){
                2
            }else{
                1
            }
        }
        mode.spanCount = spanCount
        model.windowModeState.value = mode



    }

}
