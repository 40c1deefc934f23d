/*
 * Gathers shared helpers for the logger: directory paths under a root the caller gives, size and
 * deletion of files and folders, listing by modification time, a device description text, a random
 * code and stack-trace text. The path helpers only join strings and never touch the disk, so
 * creating the directories is left to callers. The size and count values are plain constants with
 * no logic here.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.util.Collections
import kotlin.math.sqrt

internal object LoggerUtils {

    /**
     * Deletes a directory tree depth-first: files go through deleteFile, subfolders through
     * recursion, and the directory itself only after all its children are gone. It stops at the
     * first child that fails and returns false, leaving the rest in place. A missing path or a
     * plain file also gives false.
     */
    fun deleteDir(filePath: String): Boolean {
        var flag = true
        var path = filePath
        // java.io.File drops a trailing separator again, so adding it here does not change which
        // path is opened.
        if (!filePath.endsWith(File.separator)) {
            path = path + File.separator
        }
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        val files = dir.listFiles()
        var i = 0
        while (files != null && i < files.size) {
            flag = if (files[i].isFile) {
                deleteFile(files[i].absolutePath)
            } else {
                deleteDir(files[i].absolutePath)
            }
            if (!flag) {
                break
            }
            i++
        }
        return if (!flag) {
            false
        } else dir.delete()
    }

    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        // Gives false for directories and for paths that do not exist, so deleteDir sees such a
        // child as a failure.
        return if (file.isFile && file.exists()) file.delete() else false
    }


    /**
     * BigDecimal(double) takes the exact binary value and then rounds half up, e.g. 6.579 with 1
     * decimal gives 6.6.
     */
    private fun roundTo(value: Double, decimals: Int): Double {
        return BigDecimal(value)
            .setScale(decimals, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    val bufferLimit = 1000

    /**
     * 100 MiB: 100 * 1024 * 1024 = 104,857,600 bytes, which still fits in an Int.
     */
    val maxFileSize = 100 * 1024 * 1024
    val maxFileCount = 100
    /**
     * One more than maxFileCount, that is 101.
     */
    val alternateCount = maxFileCount + 1

    private var baseDirName = "NorveBexLogger"
    private var traceDirName = "TraceLogger"
    private var thirdDirName = "ThirdLogger"

    private var zipDirName = "LoggerZIP"

    // 追加自动生成的ZIP目录
    private var autoZipDirName = "AutoLoggerZIP"
    /**
     * Four %s slots, filled by LogZipHelper.buildZipFileName.
     */
    val zipNameFormat = "NorveBexLogger-%s-%s-%s-%s.zip"

    /**
     * Sorts the list in place by last-modified time. Collections.sort is stable, so files with
     * equal times keep their listFiles order.
     */
    private fun sortFiles(files: MutableList<File>, IsAsc: Boolean) {
        Collections.sort(
            files,
            if (IsAsc) AscModifiedComparator else DescModifiedComparator
        )
    }

    /**
     * Placed between every line of buildDeviceInfo, whatever the platform's own line separator is.
     */
    private var LINE_SEPARATOR = "\n"

    /**
     * Orders oldest first. Both comparators use !! and expect non-null files, which is what
     * listFilesSorted supplies.
     */
    object AscModifiedComparator : Comparator<File?> {
        override fun compare(f1: File?, f2: File?): Int {
            return f1!!.lastModified().compareTo(f2!!.lastModified())
        }
    }

    /**
     * Orders newest first by swapping the operands rather than negating the result.
     */
    object DescModifiedComparator : Comparator<File?> {
        override fun compare(f1: File?, f2: File?): Int {
            return f2!!.lastModified().compareTo(f1!!.lastModified())
        }
    }

    fun generateRandomCode(): String {
        val sourceStr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        var result = ""
        var i = 0
        // 6 distinct characters; a repeated pick is drawn again
        while (i < 6) {
            // Math.random() lies in [0, 1), so the index runs 0..35 and always fits the
            // 36-character source. With 36 choices and only 6 needed, the retries end quickly.
            val rs = sourceStr[(Math.random() * 36).toInt()]
            if (result.contains(rs.toString())) {
                continue
            }
            result += rs
            i++
        }
        return result
    }

    /**
     * 列表文件
     */
    fun listFilesSorted(file: File, isAsc: Boolean = true): MutableList<File> {
        // Gives an empty list when file is not a readable directory, because listFiles returns
        // null then. Otherwise it gives the direct children sorted by modified time, oldest first
        // by default.
        val sortedFiles = mutableListOf<File>()
        file.listFiles()?.let { files ->
            files.forEach {
                sortedFiles.add(it)
            }
            sortFiles(sortedFiles, isAsc)
        }
        return sortedFiles
    }

    /**
     * 获取主目录.NorveBexLogger
     */
    fun getBaseDir(loggerPath: String): String =
        loggerPath + File.separator + baseDirName

    /**
     * 获取文件大小
     */
    fun getFileSize(file: File): Long {
        // Gives 0 both for a missing path and for a directory; getDirSize is the helper for
        // folders.
        if (!file.exists()) {
            return 0
        }
        return if (file.isFile) {
            file.length()
        } else {
            0
        }
    }

    /**
     * 取指定目录内文件总大小
     */
    fun getDirSize(file: File): Long {
        // Sums file lengths over the whole tree by recursion. If an exception occurs, it is
        // printed and the total reached so far is returned, so the result can be a partial size.
        if (!file.exists()) return 0
        var dirSize: Long = 0
        try {
            file.listFiles()?.let {
                for (i in it.indices) {
                    dirSize += if (it[i].isDirectory) {
                        getDirSize(it[i])
                    } else {
                        it[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dirSize
    }

    /**
     * Like getZipDir, this sits directly under loggerPath, next to the base directory rather than
     * inside it.
     */
    fun getAutoZipDir(loggerPath: String): String =
        loggerPath + File.separator + autoZipDirName


    /**
     * Trace logs sit one level deeper, inside the base directory.
     */
    fun getTraceDir(loggerPath: String): String =
        loggerPath + File.separator + baseDirName + File.separator + traceDirName

    fun getZipDir(loggerPath: String): String {
        return loggerPath + File.separator + zipDirName
    }


    /**
     * Builds a block of key:value lines. OS, model, CPU, memory and disk lines are always written,
     * while the screen, package and app version lines appear only when context is not null. An
     * extra empty line at the end sets the block apart from text appended after it.
     */
    fun buildDeviceInfo(context: Context?): String {
        val deviceInfo = StringBuilder()

        deviceInfo.append("OsVersion:").append("Android ").append(Build.VERSION.RELEASE)
            .append(LINE_SEPARATOR)
        deviceInfo.append("OSModel:").append(Build.MODEL).append(LINE_SEPARATOR)
        deviceInfo.append("CPU:").append(getCpuAbi()).append(LINE_SEPARATOR)
        deviceInfo.append("Memory:").append(getMemoryGb()).append("G").append(LINE_SEPARATOR)
        deviceInfo.append("DiskSpace:").append(getTotalDiskSpace()).append("G")
            .append(LINE_SEPARATOR)

        context?.let {
            deviceInfo.append("ScreenPix:").append(getScreenInfo(it)).append(LINE_SEPARATOR)
            deviceInfo.append("AppIdentifier:").append(it.packageName).append(LINE_SEPARATOR)
            deviceInfo.append("AppVersion:").append(getAppVersion(it)).append(LINE_SEPARATOR)
        }
        deviceInfo.append("LogVersion:").append("3.0.5").append(LINE_SEPARATOR)
            .append(LINE_SEPARATOR)
        return deviceInfo.toString()
    }

    /**
     * Gives an empty string when the package lookup fails. Otherwise it gives the version name and
     * versionCode, e.g. "1.2, versionCode:12".
     */
    private fun getAppVersion(context: Context): String {
        var pkgInfo: PackageInfo? = null
        try {
            pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (pkgInfo == null) return ""
        return pkgInfo.versionName + ", versionCode:" + pkgInfo.versionCode
    }

    /**
     * cpu架构型号
     */
    private fun getCpuAbi(): String {
        // The first entry of SUPPORTED_ABIS is the ABI the device prefers most.
        return Build.SUPPORTED_ABIS[0]
    }

    /**
     * 手机屏幕
     */
    private fun getScreenInfo(context: Context): String {
        // Physical size comes from pixels divided by dots per inch on each axis. For example, 1080
        // px at 400 xdpi is 2.7 in and 2400 px at 400 ydpi is 6.0 in, so sqrt(7.29 + 36) =
        // sqrt(43.29) ≈ 6.58, which rounds to 6.6.
        val res = context.resources
        val displayMetrics = res.displayMetrics
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        val xdpi: Float = displayMetrics.xdpi
        val ydpi: Float = displayMetrics.ydpi
        // 屏幕物理尺寸，单位为英寸，勾股定理
        val screenInches =
            roundTo(sqrt((width / xdpi * (width / xdpi) + height / ydpi * (height / ydpi)).toDouble()), 1)

        return "${screenInches}inch, ${width}X${height}"
    }

    /**
     * 磁盘空间
     */
    private fun getTotalDiskSpace(): Long {
        // Reports the total size of the external storage volume in decimal gigabytes, truncated,
        // e.g. 128,000,000,000 bytes gives 128. Any failure from StatFs yields 0.
        return try {
            val path: File = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            val freeBlocks = stat.freeBlocksLong
            val totalBytes = stat.totalBytes / (1000 * 1000 * 1000)
            val availableBytes = stat.availableBytes / (1000 * 1000 * 1000)

            totalBytes
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Reads the first line of /proc/meminfo, which on Linux is MemTotal in kB. Splitting on
     * whitespace puts the number at index 1, which is divided by 1,000,000 with truncation, e.g.
     * 7,800,000 kB gives 7. Any read or parse error is printed and 0 is returned.
     */
    private fun getMemoryGb(): Long {
        var memory = 0L
        try {
            memory = BufferedReader(FileReader("/proc/meminfo"), 8192).use {
                val meminfo = it.readLine()
                meminfo.split("\\s+".toRegex()).dropLastWhile { str -> str.isEmpty() }
                    .toTypedArray()[1].toInt().toLong() / 1000000
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return memory
    }

    /**
     * 报错具体内容
     */
    fun getStackTraceString(tr: Throwable?): String {
        // A null throwable gives an empty string, so callers can append the result without
        // checking.
        if (tr == null) {
            return ""
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
}
