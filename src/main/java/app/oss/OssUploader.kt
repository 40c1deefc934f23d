/*
 * Uploads a local file to OSS with an HTTP PUT to a presigned URL. upload first checks the config
 * and the path, then uploadWithPresignedUrl streams the file. The URL it returns is the download
 * URL taken from the config, not one read from the server's response.
 */
package app.oss

import android.util.Log
import com.talberel.base.business.BusinessException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL

object OssUploader {

    /**
     * 使用预签名URL上传文件到OSS
     *
     * @param file 要上传的文件
     * @param presignedUrl 预签名URL
     * @param downPresignedUrl 下载预签名URL（用于返回文件访问地址）
     * @return 文件访问URL
     */
    @Throws(BusinessException::class)
    private fun uploadWithPresignedUrl(
        file: File,
        presignedUrl: String,
        downPresignedUrl: String
    ): OssUploadResponseVO {
        Log.i("OssUploadService", "使用预签名 URL 上传, 路径: ${file.absolutePath}")
        val fileLength = file.length()
        // Declared outside try so that finally can disconnect even when opening or writing fails.
        var connection: HttpURLConnection? = null
        try {
            BufferedInputStream(FileInputStream(file)).use { bufferedInput ->
                connection = URL(presignedUrl).openConnection() as HttpURLConnection
                connection!!.requestMethod = "PUT"
                connection!!.doOutput = true
                // The content type is always JPEG, whatever the file holds.
                connection!!.setRequestProperty("Content-Type", "image/jpeg")
                connection!!.setRequestProperty("Content-Length", fileLength.toString())
                connection!!.outputStream.use { outputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    // Copies in 8 KB chunks until read returns -1 at end of file.
                    while (bufferedInput.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
                // Reading the response code completes the request, and any status outside 200..299
                // counts as a failure.
                val responseCode = connection!!.responseCode
                if (responseCode !in 200..299) {
                    val errorMsg = StringBuilder()
                    errorMsg.append("预签名URL上传失败，响应码: $responseCode")
                    // Any error body the server sent is added to the message as UTF-8 text.
                    connection!!.errorStream?.use { errorStream ->
                        errorMsg.append(", 错误信息: ${errorStream.readBytes().toString(Charsets.UTF_8)}")
                    }
                    throw RuntimeException(errorMsg.toString())
                }
                Log.i("OssUploadService", "预签名URL上传成功")
            }
        } catch (e: Exception) {
            Log.e("OssUploadService", "使用预签名URL上传文件到OSS失败", e)
            // Every failure, including the RuntimeException above, is logged and rethrown as a
            // plain BusinessException, so the cause appears only in the log.
            throw BusinessException()
        } finally {
            connection?.disconnect()
        }
        // This line is reached only if nothing was thrown, so success is always true.
        return OssUploadResponseVO(downPresignedUrl, true)
    }

    /**
     * 上传文件到OSS存储
     *
     * @param requestDTO 请求数据传输对象
     * @return 文件访问URL
     * @throws BusinessException 当上传失败时抛出
     */
    @Throws(BusinessException::class)
    fun upload(requestDTO: OssUploadRequestDTO): OssUploadResponseVO {
        // A config with no data fails here, before any file checks.
        val config = requestDTO.ossInfo.toOssUploadConfig()
            ?: throw RuntimeException("OSS 配置 data 无效或缺少 bucket/objectKey/presignedUrl")

        val file = File(requestDTO.filePath)

        // Path errors throw IllegalArgumentException, which is not wrapped as BusinessException.
        if (!file.exists()) {
            throw IllegalArgumentException("文件不存在: ${requestDTO.filePath}")
        }

        if (!file.isFile) {
            throw IllegalArgumentException("路径不是文件: ${requestDTO.filePath}")
        }

        return uploadWithPresignedUrl(file, config.presignedUrl, config.downPresignedUrl)

    }
}
