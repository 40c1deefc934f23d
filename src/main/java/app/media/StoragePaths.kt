/*
 * Builds file paths for tool media under the app's external Downloads directory:
 * tool/video/<deviceClass> for recordings and tool/snap/<deviceClass> for snapshots. Each getter
 * rebuilds its chain from the root and creates any missing level on the way. When external storage
 * gives no directory, the null flows down the chain and ends as null or an empty list.
 */
package app.media

import android.os.Environment
import app.EmbeddedAppHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StoragePaths {
    /**
     * A null base stays null, so callers never build paths under a missing root.
     */
    private fun buildDirPath(basePath: String?, suffix: String): String? {
        if (basePath == null) return null
        return ensureDir(basePath + File.separator + suffix)
    }

    private fun ensureDir(path: String): String {
        val dir = File(path)
        if (!dir.exists()) {
            // mkdir creates only this last level. The parent exists because each getter builds its
            // parent first.
            dir.mkdir()
        }
        return path
    }

    private fun newPhotoFileName(): String {
        val timestamp =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        return "$timestamp.jpg"
    }

    /**
     * Returns two names sharing one second-resolution stamp: the video file first (.dav when
     * isCutRecord, else .mp4), then a .jpg.
     */
    private fun newRecordFileNames(isCutRecord: Boolean): List<String> {
        val timestamp =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        return listOf(
            if (isCutRecord) "$timestamp.dav" else "$timestamp.mp4",
            "$timestamp.jpg",
        )
    }

    fun getDownloadDir(): String? {
        return EmbeddedAppHelper.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
    }

    fun getToolDir(): String? {
        return buildDirPath(getDownloadDir(), "tool")
    }

    fun getVideoDir(): String? {
        return buildDirPath(getToolDir(), "video")
    }

    fun getSnapDir(): String? {
        return buildDirPath(getToolDir(), "snap")
    }

    /**
     * Returns the video path followed by the matching .jpg path. The list is empty when storage is
     * unavailable.
     */
    fun getRecordPaths(deviceClass: String, isCutRecord: Boolean): List<String> {
        val dir = buildDirPath(getVideoDir(), deviceClass) ?: return emptyList()
        return newRecordFileNames(isCutRecord).map { fileName -> dir + File.separator + fileName }
    }

    fun getPhotoPath(deviceClass: String): String? {
        val dir = buildDirPath(getSnapDir(), deviceClass) ?: return null
        return dir + File.separator + newPhotoFileName()
    }
}
