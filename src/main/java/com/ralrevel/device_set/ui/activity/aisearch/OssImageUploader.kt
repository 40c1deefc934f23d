package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp
import java.io.File

/**
 * 图片上传到 OSS 的接口。
 */
interface OssImageUploader {
    /**
     * 上传图片到 OSS，返回图片 URL。
     * @param ossInfo getOSSInfo 的响应
     * @param imageFile 要上传的本地文件
     * @param imageUriPath 请求里用到的 imageUriPath
     */
    suspend fun upload(
        ossInfo: GetOssInfoResp,
        imageFile: File,
        imageUriPath: String
    ): String
}
