/*
 * Saves every occlusion area except the selected one, then restores the selection, edit state and
 * buttons once the save succeeds.
 */
package com.ralrevel.play.ui.video.occlusion

import android.text.TextUtils
import com.entity.RegionInfoBean
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import res.StringRes2

/**
 * 保存遮挡区域
 */
private suspend fun VideoOcclusionActivity.saveRegions(scope: CoroutineScope) {

    // selectedIndex must be a valid index here, because the selected area is removed from this
    // list. For example, three areas with index 1 leave areas 0 and 2.
    val list = actViewBinding.areaChooser.configPointList
    //去掉当前选中的区域
    list.removeAt(this.selectedIndex)
    val beanList = mutableListOf<List<RegionInfoBean.RegionBean>>()
    list.forEach {
        // Areas with no points are skipped, so only non-empty areas reach the request.
        if (!it.isEmpty) {
            beanList.add(it.regions)
        }
    }

    launchCatchFlow(
        {
            viewModel.occlusionRegion(
                mMonitorId!!,
                mChannelId!!,
                beanList
            )
        },
        showLoading = {
            showLoading()
        },
        hide = {
            hideLoading()
        },
        error = {
            this.toast(if (TextUtils.isEmpty(it.message)) getString(StringRes2.defaultError) else it.message!!)
        }
    ).collect(object : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            refreshViewModel()
            this@saveRegions.toast(getString(StringRes2.operationSuccess))
            // Reselects the area at selectedIndex. Edit mode and the fourth button then follow
            // whether an area is now current.
            actViewBinding.areaChooser.selectArea(selectedIndex)

            onAreaSelected(selectedIndex)
            updateEditState(actViewBinding.areaChooser.hasCurrentArea())

            actViewBinding.fourthButton.isEnabled = actViewBinding.areaChooser.hasCurrentArea()
            actViewBinding.firstButton.isEnabled = true

        }
    })

}
