package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp
import java.io.File

/**
 * AI 搜图：根据 OSS 信息上传图片并发起检索，返回结果字符串。
 */
interface AiSearchUploader {
    /**
     * Upload and search run in one suspend call. The picture is the file, else the uri or path;
     * the result string (the uploaded picture's address) comes back unparsed, null when nothing
     * could be uploaded.
     */
    suspend fun uploadAndSearch(
        ossInfoResp: GetOssInfoResp,
        file: File?,
        uriOrPath: String?
    ): String?
}
