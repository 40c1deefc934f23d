/*
 * Reports a successful face-data load by passing true, the item list and maxFeatureNum to the
 * optional callback.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.PicListResp

internal fun faceDataSuccess(
    callback: ((Boolean, List<PicListResp.DataBean.ListBean>?, Int?) -> Unit)?,
    data: PicListResp.DataBean
) {
    callback?.invoke(true, data.list, data.maxFeatureNum)
}
