/*
 * Reports a successful face upload, passing the response's url as the file path.
 */
package com.ralrevel.device_set.viewModel

import com.talberel.autonet.smbdevicesetandroid.bean.UploadPicResp

/**
 * 处理 upLoadFace 成功
 */
internal fun upLoadFaceSuccess(
    completion: ((Boolean, String?) -> Unit)?,
    result: UploadPicResp.DataBean
)
{
    completion?.invoke(true, result.url)
}
