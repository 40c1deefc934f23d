package com.mm.android.chb.playphone.views.ptzmenu.collection.edit

import android.view.View
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import app.ids.DrawableRes2

internal fun applyPresetListResult(
    presetInfos: ArrayList<PresetInfo>?,
    showLoading: Boolean,
    loadMore: Boolean,
    activity: CollectionPointEditActivity
) {
    if (showLoading) {
        activity.dismissProgress()
    }
    // Both indicators are finished whichever gesture started the load, so neither keeps spinning.
    CollectionPointEditActivity.getRefreshLayout(activity).finishRefresh()
    CollectionPointEditActivity.getRefreshLayout(activity).finishLoadMore()

    // Every existing row is unchecked and the select-all icon reset before new rows arrive, so no
    // stale selection survives a refresh or append.
    CollectionPointEditActivity.getAllCheckIv(activity).setImageResource(DrawableRes2.allCheckUnselected)
    CollectionPointEditActivity.getAdapter(activity)?.datas?.forEach {
        it.setCheck(false)
    }
    CollectionPointEditActivity.getAdapter(activity)?.notifyDataSetChanged()
    // A null or empty result leaves the current rows untouched.
    if (presetInfos != null && presetInfos.size > 0) {
        CollectionPointEditActivity.getPlaceholderView(activity).visibility = View.GONE
        if (loadMore) {
            CollectionPointEditActivity.getAdapter(activity)?.appendDatas(presetInfos)
        } else {
            CollectionPointEditActivity.getAdapter(activity)?.refreshDatas(presetInfos)
        }
    } else {
        // The empty state is shown only when no rows remain. A null adapter makes this comparison
        // false.
        if (CollectionPointEditActivity.getAdapter(activity)?.datas?.size == 0) {
            CollectionPointEditActivity.getPlaceholderView(activity).visibility = View.VISIBLE
            CollectionPointEditActivity.getBottomLayout(activity).visibility = View.GONE
            CollectionPointEditActivity.getCommonTitle(activity).setRightEnable(false)
            CollectionPointEditActivity.getCommonTitle(activity).setRightImageSelected(false)
        }
    }
}
