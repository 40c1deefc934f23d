package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.net.Uri
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoResp
import com.galtedex.core.utils.UploadFileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.oss.OssUploadRequestDTO
import app.oss.OssUploader
import java.io.File

/**
 * [AiSearchUploader] 的默认实现。
 */
class OssUploaderImpl(
    private val context: Context,
) : AiSearchUploader {

    /** 解析抓拍图路径：优先 [imageFile]，否则从 [imageUriPath] 解析（file:// / 裸路径 / content://）。 */
    private fun resolveImagePath(
        imageFile: File?,
        imageUriPath: String?,
    ): String? {
        // 优先 file
        if (imageFile != null && imageFile.exists()) return imageFile.absolutePath

        // No usable File and no URI string means there is no image, so the whole upload returns
        // null.
        if (imageUriPath.isNullOrBlank()) return null

        val uri = Uri.parse(imageUriPath)

        return when (uri.scheme?.lowercase()) {
            "file" -> {
                val f = uri.path?.let { File(it) } ?: return null
                if (f.exists()) f.absolutePath else null
            }

            null -> {
                // 无 scheme，按裸路径兜底
                val f = File(imageUriPath)
                if (f.exists()) f.absolutePath else null
            }

            "content" -> {
                // content:// 不能直接当 File 用，复制到 cache 再用
                val cr = context.contentResolver
                // The "oss_upload_" prefix on the cache copy is what uploadAndSearch later uses to
                // recognise and delete it.
                val input = cr.openInputStream(uri) ?: return null
                input.use { ins ->
                    val dst = File(
                        context.cacheDir,
                        "oss_upload_${System.currentTimeMillis()}.jpg"
                    )
                    dst.outputStream().use { out -> ins.copyTo(out) }
                    dst.absolutePath
                }
            }

            else -> null
        }
    }

    override suspend fun uploadAndSearch(
        ossInfo: GetOssInfoResp,
        imageFile: File?,
        imageUriPath: String?,
    ): String? = withContext(Dispatchers.IO) {
        val applicationContext = context.applicationContext
        // This is a canonical path because the cleanup checks compare it against the canonicalPath
        // of each file, so both sides are normalised the same way.
        val cacheDir = applicationContext.cacheDir.canonicalPath

        // When no path resolves, the call returns before any file is created, so there is nothing
        // to clean up.
        val originPath = resolveImagePath(imageFile, imageUriPath) ?: return@withContext null

        // 上传前压缩为 JPEG
        // 由本类创建的临时文件在最终 finally 块统一清理。
        val isCacheUpload =
            File(originPath).canonicalPath.startsWith(cacheDir) && File(originPath).name.startsWith("oss_upload_")
        val compressedFile = ImageCompressor.compressToJpeg(applicationContext, originPath)
            ?: run {
                if (isCacheUpload) runCatching { File(originPath).delete() }
                // The source cache copy is deleted even when compression fails, so a failed
                // attempt leaves no copy behind.
                return@withContext null // 压缩失败 → 调用方走无图路径
            }
        if (isCacheUpload) {
            // cache 临时文件可立即删除（后续只用压缩后的文件）
            try {
                File(originPath).delete()
            } catch (e: Exception) {
            }
        }

        // 处理结果为 null 时直接上传压缩后的文件
        val preparedFile = UploadFileHelper.prepare(
            applicationContext,
            compressedFile.absolutePath
        )

        // The upload uses the prepared file when there is one, and the compressed JPEG otherwise.
        val pathToUpload = (preparedFile ?: compressedFile).absolutePath

        // This is set only when the upload succeeds; if OssUploader.upload throws, the exception
        // propagates after the finally block has cleaned up.
        var ossUrl: String?

        try {
            val call = OssUploadRequestDTO(
                filePath = pathToUpload,
                ossInfo = ossInfo,
                context = applicationContext,
            )
            val result = OssUploader.upload(call)
            if (!result.success) {
                return@withContext null
            }

            ossUrl = result.fileUrl
        } finally {
            // The file is deleted only if it is inside the cache dir and carries the "oss_upload_"
            // prefix; any other path is kept.
            val uploadedFile = File(pathToUpload)
            if (uploadedFile.exists()
                && uploadedFile.name.startsWith("oss_upload_")
                && uploadedFile.canonicalPath.startsWith(cacheDir)
            ) {
                try {
                    uploadedFile.delete()
                } catch (e: Exception) {
                }
            }

            // The compressed JPEG is removed only when it sits in the cache dir and has the
            // "aisearch_jpeg_" prefix.
            if (compressedFile.exists()
                && compressedFile.name.startsWith("aisearch_jpeg_")
                && compressedFile.canonicalPath.startsWith(cacheDir)
            ) {
                try {
                    compressedFile.delete()
                } catch (e: Exception) {
                }
            }
        }

        // This is null when the upload succeeded but returned no fileUrl.
        ossUrl
    }
}
