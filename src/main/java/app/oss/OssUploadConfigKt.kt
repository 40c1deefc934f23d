/*
 * Maps an OSS info response to an upload config, returning null only when its data is null.
 */
package app.oss

import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp

fun GetOssInfoResp.toOssUploadConfig(): OssUploadConfig? {
    val ossData = data ?: return null
    // Null URLs become empty strings instead of causing a failure.
    val presignedUrlValue = ossData.presignedUrl?.trim().orEmpty()
    val downloadUrlValue = ossData.downloadPresignedUrl?.trim().orEmpty()
    return OssUploadConfig(
        presignedUrl = presignedUrlValue,
        downPresignedUrl = downloadUrlValue
    )
}
