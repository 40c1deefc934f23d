/*
 * Reports a failed face-data load by invoking the optional callback with false and nulls, then
 * passes business errors to the view model.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp
import com.talberel.base.business.BusinessException

internal fun faceDataFailure(
    callback: ((Boolean, List<PicListResp.DataBean.ListBean>?, Int?) -> Unit)?,
    e: Exception,
    model: DeviceSetViewModel
) {
    callback?.invoke(false, null, null)
    if (e is BusinessException) {
        model.handleError(e)
    }
}
