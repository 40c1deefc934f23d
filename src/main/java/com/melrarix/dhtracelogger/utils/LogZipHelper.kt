/*
 * Packs log directories into zip archives with zip4j and names them. Both packing methods use
 * DEFLATE at normal level, and they turn on standard zip encryption only when the password is not
 * empty. They then add each direct child of the source directory, adding subfolders whole through
 * addFolder. buildZipFileName stands apart from them and fills the name pattern kept in
 * LoggerUtils.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.text.TextUtils
import com.melrarix.dhutils.DeviceInfo2
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

object LogZipHelper {
    /**
     * Fills the four placeholders of LoggerUtils.zipNameFormat in order: package name, device id,
     * OS id, then the current local time down to the second with dashes as separators. Two calls
     * in the same second therefore give the same name.
     */
    fun buildZipFileName(context: Context): String {
        return String.format(
            LoggerUtils.zipNameFormat,
            context.packageName,
            DeviceInfo2.getDeviceId(context),
            DeviceInfo2.getOsId(context),
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date(System.currentTimeMillis())) // 时间
        )
    }

    /**
     * Writes into a ZipFile the caller already opened. Any exception is printed and swallowed, so
     * entries added before the failure stay in the archive and the caller gets no signal.
     */
    fun addFilesToZip(sourceDir: String, zipFile: ZipFile, password: String?) {
        val dir = File(sourceDir)
        try {
            val zipParameters = ZipParameters().apply {
                // 创建 ZipParameters，用于设置压缩和加密参数
                compressionMethod = CompressionMethod.DEFLATE // 设置压缩方法为DEFLATE
                compressionLevel = CompressionLevel.NORMAL // 设置压缩级别
            }


            // TextUtils.isEmpty treats both null and an empty string as no password, so such
            // archives are written unencrypted.
            if (!TextUtils.isEmpty(password)) {
                zipFile.setPassword(password?.toCharArray())
                zipParameters.apply {
                    isEncryptFiles = true
                    encryptionMethod = EncryptionMethod.ZIP_STANDARD
                }
            }

            // listFiles returns null when sourceDir is missing or is not a directory, and then
            // nothing is added. Only top-level children are walked here because addFolder brings
            // in a folder's whole contents.
            dir.listFiles()?.forEach { fileItem ->
                if (fileItem.isDirectory) {
                    zipFile.addFolder(fileItem, zipParameters)
                } else {
                    zipFile.addFile(fileItem, zipParameters)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the same steps as addFilesToZip, but opens the archive at zipPath itself instead of
     * taking an open ZipFile; failures are likewise only printed.
     */
    fun zipFolder(sourceDir: String, zipPath: String, password: String?) {
        val dir = File(sourceDir)
        val zipFile = File(zipPath)
        try {
            val zip = ZipFile(zipFile)
            val zipParameters = ZipParameters().apply {
                // 创建 ZipParameters，用于设置压缩和加密参数
                compressionMethod = CompressionMethod.DEFLATE // 设置压缩方法为DEFLATE
                compressionLevel = CompressionLevel.NORMAL // 设置压缩级别
            }

            if (!TextUtils.isEmpty(password)) {
                zip.setPassword(password?.toCharArray())
                zipParameters.apply {
                    isEncryptFiles = true
                    encryptionMethod = EncryptionMethod.ZIP_STANDARD
                }
            }

            dir.listFiles()?.forEach { fileItem ->
                if (fileItem.isDirectory) {
                    zip.addFolder(fileItem, zipParameters)
                } else {
                    zip.addFile(fileItem, zipParameters)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
