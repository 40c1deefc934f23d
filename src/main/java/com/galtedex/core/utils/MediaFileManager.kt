/*
 * Builds date-stamped media file paths for a user and creates each day's folder as a side effect.
 * Pictures and movies go under storageDir, and .dav files go under secondaryStorageDir. Each path
 * has the form root/mediaDir/user/pic or movie/day/timestamp plus suffix. One shared instance is
 * reached through getInstance.
 */
package com.galtedex.core.utils

import android.annotation.SuppressLint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class MediaFileManager {
    private val albumDirName = "Album"
    private val videoDirName = "Video"
    private var captureName = "capture"
    private var snapName = "snap"
    private var cacheDir = ""
    private var tempDir = ""
    private var logDir = ""
    private var storageDir = ""
    private var secondaryStorageDir = ""
    private var thumbDir = ""
    private var exportDir = ""
    private var downloadDir = ""
    private var cropDir = ""

    /**
     * 行分隔符
     */
    private val lineSeparator = System.getProperty("line.separator")
    private val photosDirName = "photos"
    private val jpgSuffix = ".jpg"
    private val mp4Suffix = ".mp4"
    private val davSuffix = ".dav"
    private val hexDigits =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')


    /**
     * Returns true for null, empty or all-whitespace text, so "  " counts as blank, while " a"
     * does not.
     */
    private fun isBlank(s: String?): Boolean {
        if (s == null) return true
        for (i in 0 until s.length) {
            if (!Character.isWhitespace(s[i])) return false
        }
        return true
    }


    /**
     * Null gives false. An existing path succeeds only if it is a directory, so a regular file of
     * that name gives false. Otherwise the result of mkdirs is returned, which also creates
     * missing parent folders.
     */
    fun ensureDirectory(dir: File?): Boolean {
        return  dir?.run { if (exists()) isDirectory else mkdirs() }?:false
    }

    fun createDirectory(dirPath: String?): Boolean {
        return ensureDirectory(toFile(dirPath))
    }

    /**
     * Holds the .dav path first, then the movie path, and creates both day folders.
     */
    fun getMovieFilePaths(userName: String):Array<String> {
        return arrayOf(getDavPath(userName), getMoviePath(userName))
    }

    /**
     * The file name is a timestamp with milliseconds, so two calls in the same millisecond give
     * the same path.
     */
    @SuppressLint("SimpleDateFormat")
    fun getPicturePath(userName: String):String {
        val prefix = storageDir + "/mediaDir/" + userName + "/pic/" +
                SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The result is not checked, so the path is returned whether or not the folder could be
        // made.
        createDirectory(prefix)
        return prefix + "/" +
                SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_S").format(Date()) + jpgSuffix
    }

    /**
     * Blank input gives null, which makes ensureDirectory and createDirectory return false.
     */
    fun toFile(filePath: String?):File? {
        return if (isBlank(filePath)) null else File(filePath)
    }

    fun getMoviePath(userName: String):String {
        val prefix = storageDir + "/mediaDir/" + userName + "/movie/" +
                SimpleDateFormat("yyyy-MM-dd").format(Date())
        createDirectory(prefix)
        return prefix + "/" +
                SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_S").format(Date()) + jpgSuffix
    }

    /**
     * Uses the same movie layout as getMoviePath but under secondaryStorageDir, so the two halves
     * of getMovieFilePaths can sit on different roots.
     */
    fun getDavPath(userName: String):String {
        val prefix = secondaryStorageDir + "/mediaDir/" + userName + "/movie/" +
                SimpleDateFormat("yyyy-MM-dd").format(Date())
        createDirectory(prefix)
        return prefix + "/" +
                SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_S").format(Date()) + davSuffix
    }

    companion object {
        private var instance: MediaFileManager? = null
        /**
         * Creates the instance on first use. It is not synchronized itself and relies on
         * getInstance holding the companion lock.
         */
        private fun ensureInstance(): MediaFileManager? {
            if (instance == null) {
                instance = MediaFileManager()
            }
            return instance
        }
        /**
         * The lock makes concurrent first callers share one instance instead of each creating its
         * own.
         */
        @Synchronized
        fun getInstance(): MediaFileManager {
            return ensureInstance()!!
        }
    }
}
