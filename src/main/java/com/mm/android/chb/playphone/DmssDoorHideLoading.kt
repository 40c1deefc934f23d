/*
 * Hides the loading indicator in use: the activity's own when no LoadingView was given, otherwise
 * the given view, after clearing the item's loading flag.
 */
package com.mm.android.chb.playphone

import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.inteface.LoadingView
import com.galtedex.core.base.BaseActivity

class DmssDoorHideLoading(private val loadingView: LoadingView?, private val activity: BaseActivity<*>, private val item: IDeviceEntity) {
    operator fun invoke() {
        if (loadingView == null) {
            activity.hideLoading()
        } else {
            item.setLoadingStatus(false)
            loadingView.hideLoading()
        }
    }
}
