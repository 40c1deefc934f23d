/*
 * Downloads cloud pictures over HTTP, runs the bytes through decrypt with mKey, writes them as
 * .jpg files under mImagePath and reports a status code to callback. When mImageDescOffset is
 * empty, every URL in the mImageSrcArray JSON array is downloaded and saved whole. Otherwise only
 * the first URL is fetched, and the buffer is cut into several images at the offsets and lengths
 * the offset JSON gives. execute runs synchronously with blocking network and file I/O, so on
 * Android it has to run off the main thread.
 */
package com.zalletia.frame.utils

import android.text.TextUtils
import com.mm.android.care.common.utils.FileStorageUtil
import com.mm.android.care.common.utils.LogHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import callback.ResultCallback

/**
 * Function: 下载并分割文件保存
 */
class CloudPicDownDispatcher(
    private val mKey: String,
    private val mImageDescOffset: String,
    private val mImageSrcArray: String,
    private val mImagePath: String,
    private val mHalf1FileName: String,
    private val callback: ResultCallback<Int>
) {

        //按偏移信息切分并保存图片
        private fun cutSavePic(result: ByteArray): HashMap<String, String>? {
            // Each entry of the offset JSON array must carry imageLength, imageOffset and
            // imageType; a missing key throws JSONException, which ends the whole cut with null.
            try {
                val imagesInfoList = JSONArray(mImageDescOffset)
                val savaPicMap = HashMap<String, String>()
                val size = imagesInfoList.length()
                for (index in 0 until size) {
                    val imageInfo = imagesInfoList.getJSONObject(index)
                    val length = imageInfo.getString("imageLength")
                    val imageOffset = imageInfo.getString("imageOffset")
                    val imageType = imageInfo.getString("imageType")
                    val imageLength = length.toInt()
                    val offset = imageOffset.toInt()
                    // Rejects any slice that would run past the buffer, and comparing offset with
                    // size minus length avoids overflowing offset plus length. Example: size 100,
                    // length 30 and offset 80 give 80 > 70, so null is returned even if earlier
                    // slices were already written.
                    if (imageLength < 0 || offset < 0 || offset > result.size - imageLength) {
                        return null
                    }
                    val imageBytes = ByteArray(imageLength)
                    System.arraycopy(result, offset, imageBytes, 0, imageLength)
                    // The name is the prefix plus imageType, so two entries with the same type
                    // share one file and one map key, and writeFile keeps whichever copy reached
                    // disk first.
                    val name = "${mHalf1FileName}$imageType.jpg"
                    writeFile(imageBytes, mImagePath, name)
                    val filePath = mImagePath + "/" + name
                    savaPicMap[name] = filePath
                }
                return savaPicMap
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return null
        }

        private fun decrypt(inBuffer: ByteArray, key: String): ByteArray? {
            return null
        }

        //保存图片
        private fun savePic(result: ByteArray, postfix: String): String {
            writeFile(result, mImagePath, postfix)
            return "$mImagePath/$postfix"
        }

        //下载图片
        private fun startDownloadPic(urlStr: String): ByteArray? {
            LogHelper.d("blue", "down url =$urlStr", null)
            try {
                val url = URL(urlStr)
                val conn = url.openConnection() as HttpURLConnection
                try {
                    conn.requestMethod = "GET"
                    // Both timeouts are in milliseconds, so connecting and each read wait up to 15
                    // seconds.
                    conn.connectTimeout = 15000
                    conn.readTimeout = 15000
                    conn.inputStream.use { inputSteam ->
                        val bout = ByteArrayOutputStream()
                        val buffer = ByteArray(2097152)
                        var len = -1
                        while (inputSteam.read(buffer).also { len = it } != -1) {
                            bout.write(buffer, 0, len)
                        }
                        return bout.toByteArray()
                    }
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                // Any I/O failure, including an HTTP error status thrown from inputStream, yields
                // null, which execute turns into -1.
                e.printStackTrace()
            }
            return null
        }

        private fun writeFile(bytes: ByteArray, datPath: String, fileName: String) {
            val desFileFullPath = "$datPath/$fileName"
            LogHelper.d("blue", "desFileFullPath = $desFileFullPath", null)
            val destDir = File(datPath)
            var isDirExist = false
            // Only one directory level is made with mkdir; if the parent is missing, or the path
            // is a plain file, isDirExist stays false and nothing is written.
            if (!destDir.exists()) { // 判断目录是否存在
                isDirExist = destDir.mkdir()
            } else if (destDir.isDirectory) {
                isDirExist = true
            }
            if (isDirExist) {
                val fileArrays = destDir.list()
                // An existing .jpg or .png with exactly this name turns the write into a no-op, so
                // files already on disk are never overwritten; an empty or null listing goes
                // straight to the write.
                if (fileArrays != null && fileArrays.isNotEmpty()) {
                    var findMatch = false
                    for (dirFileName in fileArrays) {
                        if (dirFileName.endsWith(".jpg") || dirFileName.endsWith(".png")) {
                            if (dirFileName == fileName) {
                                LogHelper.d("blue", "find", null)
                                findMatch = true
                                break
                            }
                        }
                    }
                    if (findMatch) return
                }
                //目录中没有同名文件时写入
                LogHelper.d("blue", "not find, start write", null)
                try {
                    // Write failures are caught here and not passed back, so the status execute
                    // sends does not reflect them.
                    FileStorageUtil.byteArrayToFile(desFileFullPath, bytes)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    fun execute() {
        try {
            val imagesPathList = JSONArray(mImageSrcArray)
            // Status codes are 1 for done, -1 for a failed download, -2 when decrypt gives null,
            // -3 for a failed cut and -4 when the source array JSON cannot be parsed or read. An
            // empty source array loops zero times here and still reports 1.
            if (TextUtils.isEmpty(mImageDescOffset)) {
                val picMap = HashMap<String, String>()
                val size = imagesPathList.length()
                for (index in 0 until size) {
                    val urlString = imagesPathList.getString(index)
                    val original = startDownloadPic(urlString) ?: run {
                        callback.accept(-1)
                        return
                    }
                    val decodeBytes = decrypt(original, mKey)
                    if (decodeBytes != null) {
                        val postfix = "default$index"
                        val name = "$mHalf1FileName$postfix.jpg"
                        val filePath = savePic(decodeBytes, name)
                        picMap[name] = filePath
                    } else {
                        callback.accept(-2)
                        return
                    }
                }
            } else {
                // Only the first URL is used; an empty array makes getString(0) throw
                // JSONException, which is reported as -4.
                val urlString: String = imagesPathList.getString(0)
                val original = startDownloadPic(urlString)
                if (original != null) {
                    val decodeBytes = decrypt(original, mKey)
                    if (decodeBytes != null) {
                        val picInfoMap = cutSavePic(decodeBytes)
                        if (picInfoMap == null) {
                            callback.accept(-3)
                            return
                        }
                    } else {
                        callback.accept(-2)
                        return
                    }
                } else {
                    callback.accept(-1)
                    return
                }
            }
            callback.accept(1)
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.accept(-4)
        }
    }

}
