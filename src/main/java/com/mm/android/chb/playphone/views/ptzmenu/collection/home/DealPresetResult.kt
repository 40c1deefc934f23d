/*
 * Turns a preset delete result into a toast, and on code 200 also drops the row at position from
 * the adapter and refreshes the list.
 */
package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import com.mm.android.mobilecommon.entity.preset.ResultBean
import res.Strings

/**
 * 结果处理：200 表示成功，其它按特定码提示，默认失败
 */
internal fun CollectionFragment.handleDealPresetResult(result: ResultBean?, position: Int) {
    hideProgressDialog()
    val res = result
    if (res != null) {
        // Code 14009 gets its own message, while a null result or any other code shows the generic
        // failure.
        when (res.code) {
            200 -> {
                showToastInfo(Strings.presetDeleteSucceeded)
                mAdapter.removeData(position)
                mAdapter.notifyDataSetChanged()
            }
            14009 -> showToastInfo(Strings.presetDeleteCode14009)
            else -> showToastInfo(Strings.presetDeleteFailed)
        }
    } else {
        showToastInfo(Strings.presetDeleteFailed)
    }
}
