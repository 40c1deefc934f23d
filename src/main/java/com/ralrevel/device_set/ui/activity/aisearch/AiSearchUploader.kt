package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp
import java.io.File

/**
 * AI 搜图：根据 OSS 信息上传图片并发起检索，返回结果字符串。
 */
interface AiSearchUploader {
    /**
     * Upload and search run in one suspend call. The result string comes back unparsed.
     */
    suspend fun uploadAndSearch(
        ossInfo: GetOssInfoResp,
        imageFile: File,
        imageUriPath: String
    ): String
}
