package com.mm.android.chb.playphone.views.ptzmenu.collection.home

import app.ids.StringRes2
import com.mm.android.mobilecommon.entity.preset.ResultBean
import kotlin.jvm.internal.Ref

internal fun handleDeleteResult(
    fragment: CollectionFragment,
    result: Ref.ObjectRef<ResultBean?>,
    position: Int
) {
    // Progress is hidden first, so every outcome, including a null result, clears it.
    fragment.hideProgress()
    val resultBean = result.element
    if (resultBean != null) {
        when (resultBean.code) {
            200 -> {
                fragment.showToastInfo(StringRes2.deleteSuccess)
                val adapter = fragment.getPresetAdapter()
                adapter.removeData(position)
                fragment.getPresetAdapter().notifyDataSetChanged()
            }
            // 14009 gets a not-allowed message. A null result or any other code reports failure.
            14009 -> {
                fragment.showToastInfo(StringRes2.deleteNotAllowed)
            }
            else -> {
                fragment.showToastInfo(StringRes2.deleteFailed)
            }
        }
    } else {
        fragment.showToastInfo(StringRes2.deleteFailed)
    }
}
