/*
 * Bundles a local file path with the OSS info for its upload.
 */
package app.oss

import android.content.Context
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp

data class OssUploadRequestDTO(val filePath: String, val ossInfo: GetOssInfoResp, val context: Context?)
