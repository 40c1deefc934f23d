/*
 * Serves the timebar's cover data from shared concurrent maps. One map holds a CoverData per key,
 * with cover paths and image types. Two more hold raw bytes keyed by file name, and these are
 * handed out directly so callbacks can write into them. getCoverPath first tries the plain key,
 * then the same key with "_download" appended. For dual-eye lookups it also tries the file name
 * with one path segment swapped between "001" and "002".
 */
package com.galtedex.core.utils.timebar

import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 统一获取 fileName 对应的封面数据接口
 */
object CoverCache {
    private val coverBytes = ConcurrentHashMap<String, ByteArray>()
    private val fileBytes = ConcurrentHashMap<String, ByteArray>()
    private val coverDataByKey = ConcurrentHashMap<String, CoverData>()

    /**
     * Lookup order is key with fileName, key with the swapped name (dual-eye only), key_download
     * with fileName, then key_download with the swapped name. The first non-null path wins; if
     * none is found the result is null.
     */
    fun getCoverPath(key: String, fileName: String?, isDualEye: Boolean = false): String?{
        if (fileName == null) return null

        var path = getCoverData(key)?.coverIn7Days?.get(fileName)
        if (path == null && isDualEye) {
            val reversedName = swapEyeSegment(fileName)
            path = getCoverData(key)?.coverIn7Days?.get(reversedName)
        }
        if (path == null) {
            path = getCoverData(key + "_download")?.coverIn7Days?.get(fileName)
        }
        if (path == null && isDualEye) {
            val reversedName = swapEyeSegment(fileName)
            path = getCoverData(key + "_download")?.coverIn7Days?.get(reversedName)
        }
        return path
    }

    //双眼相机查询
    private fun swapEyeSegment(recordId: String): String {
        // Example: "/x/y/z/001/f" splits to ["", "x", "y", "z", "001", "f"], so index 4 is "001"
        // and the result is "/x/y/z/002/f". Trailing empty pieces are dropped before indexing.
        val text = recordId.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Fewer than five pieces means there is no index 4, so the name comes back unchanged.
        if (text.size < 5) {
            return recordId
        }
        // Any value other than "001", including "002", becomes "001".
        if (text[4] == "001") {
            text[4] = "002"
        } else {
            text[4] = "001"
        }
        val sb = StringBuilder()
        for (value in text) {
            // Empty pieces, such as the one before a leading slash, are skipped, so repeated
            // slashes collapse and every kept piece is prefixed with "/".
            if (!TextUtils.isEmpty(value)) {
                sb.append("/").append(value)
            }
        }
        return sb.toString()
    }

    fun getCoverData(key: String): CoverData? {
        return coverDataByKey[key]
    }

    fun getFileBytes(fileName: String?): ByteArray? {
        if (fileName == null) return null
        return fileBytes[fileName]
    }

    fun getFileBytesMap(): ConcurrentHashMap<String, ByteArray> {
        return fileBytes
    }

    /**
     * Yields -1 when fileName is null, when the key has no CoverData, or when the file has no
     * recorded type.
     */
    fun getImageType(key: String, fileName: String?): Int {
        if (fileName == null) return -1
        return getCoverData(key)?.imageTypeMap?.get(fileName) ?: -1
    }

    fun getCoverBytes(fileName: String?): ByteArray? {
        if (fileName == null) return null
        return coverBytes[fileName]
    }

    fun getCoverBytesMap(): ConcurrentHashMap<String, ByteArray> {
        return coverBytes
    }
}
