/*
 * Lists local pictures and videos from two configured directories as preview items for a paged
 * gallery, and acts on the items a user has selected by deleting, exporting, opening or sharing
 * them. setMediaDirs must run before any listing call, because directoryFor reads the stored
 * paths. loadPreviewItems sorts the top-level entries by name, keeps a window of five, and asks a
 * type-specific lambda from getPhotoInfo or getVideoInfo for the matching files in each entry. A
 * single lazily created instance lives in the companion object, and it also holds the listener
 * given to setMediaDelegate.
 */
package com.talberel.android.localfile

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.talberel.android.localfile.ui.copyFileToGallery
import com.talberel.android.localfile.ui.getFileUri
import com.mm.android.care.ProviderManager
import media.MediaStoreUtil
import localfile.preview.DatePreviewItem
import localfile.preview.ImagePreviewItem
import localfile.preview.PreviewItem
import localfile.preview.VideoPreviewItem
import java.io.File

class LocalFileHelper {

    companion object {

        /**
         * Created on first access under a lock, so concurrent first calls share one object; the
         * JvmName lets Java call the getter as instance(), and getInstance gives Java a static
         * entry point.
         */
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocalFileHelper() }

        @JvmStatic
        fun getInstance(): LocalFileHelper = instance
    }

    /**
     * Stays null until setMediaDelegate is called; only this class can assign it.
     */
    var actionListener: MediaActionListener? = null
        private set
    private val defaultPageSize = 40
    /**
     * Both directories stay null until setMediaDirs stores them.
     */
    private var videoDir: String? = null
    private var picDir: String? = null
    /**
     * Call setMediaDirs first: the !! throws NullPointerException if the directory for the type
     * is still null.
     */
    private fun directoryFor(mediaType: LocalMediaType): String {
        return when (mediaType) {
            LocalMediaType.PICTURE -> picDir!!
            LocalMediaType.VIDEO -> videoDir!!
            else -> ""
        }
    }

    // sorts by name, descending
    private fun compareByNameDesc(file: File, file1: File) =
            file1.name.compareTo(file.name)

    /**
     * Example: entries "x.jpg", "b-2" and "a-1" sort to "x.jpg", "b-2", "a-1"; with pageIndex 1
     * the window keeps indices 1 to 5, so only "b-2" and "a-1" are handed to getSubFile.
     */
    private fun loadPreviewItems(pageIndex: Int,
                                 mediaType: LocalMediaType,
                                 getSubFile: (File) -> List<PreviewItem>)
            : List<PreviewItem> {
        val videoDir = directoryFor(mediaType)
        // listFiles returns null when the path is missing or is not a directory; the empty array
        // then yields an empty result.
        val listFiles = File(videoDir).listFiles() ?: arrayOf()
        return listFiles
                .sortedWith(Comparator(this::compareByNameDesc))
                // takes the five entries starting at pageIndex
                .filterIndexed { index, _ -> index in pageIndex until (pageIndex + 5) }
                .fold(mutableListOf<PreviewItem>(), { acc, next ->
                    val subFiles = getSubFile.invoke(next)
                    // A header goes in only when the directory gave at least one matching file and
                    // its name holds a hyphen, so an empty folder adds no bare header.
                    if (subFiles.isNotEmpty() && next.isDirectory && next.name.contains("-")) {
                        acc += DatePreviewItem(ProviderManager.getVariantDiffProvider().getLocalFileDateFormat(next.name))
                        acc += subFiles
                    } else {
                        acc += subFiles
                    }
                    // The fold returns the same mutable list at every step, so items keep the
                    // sorted folder order.
                    acc
                })
    }

    /**
     * The extension is the text after the last dot, compared exactly, so "JPG" does not match
     * "jpg"; a name with no dot gives index -1 + 1 = 0 and is compared whole.
     */
    fun getPhotoInfo(pageIndex: Int, pageSize: Int = defaultPageSize): List<PreviewItem> {

        return loadPreviewItems(pageIndex,
                LocalMediaType.PICTURE) { currentDirFile ->

            when (currentDirFile.isDirectory) {
                true -> currentDirFile.listFiles()!!
                        .filter { it.isFile && LocalMediaType.PICTURE.postfix.contains(it.name.substring(it.name.lastIndexOf(".") + 1)) }
                        .map { ImagePreviewItem(it.absolutePath) }
                false -> listOf(ImagePreviewItem(currentDirFile.absolutePath))
                        .filter { LocalMediaType.PICTURE.postfix.contains(it.getPath().substring(it.getPath().lastIndexOf(".") + 1)) }
            }

        }
    }

    /**
     * Same filtering as getPhotoInfo, but accepts the VIDEO extensions and wraps files as
     * VideoPreviewItem.
     */
    fun getVideoInfo(pageIndex: Int, pageSize: Int = defaultPageSize): List<PreviewItem> {

        return loadPreviewItems(pageIndex,
                LocalMediaType.VIDEO) { currentDirFile ->
            when (currentDirFile.isDirectory) {
                true -> currentDirFile.listFiles()!!
                        .filter { it.isFile && LocalMediaType.VIDEO.postfix.contains(it.name.substring(it.name.lastIndexOf(".") + 1)) }
                        .map { VideoPreviewItem(it.absolutePath) }
                false -> listOf(VideoPreviewItem(currentDirFile.absolutePath))
                        .filter { LocalMediaType.VIDEO.postfix.contains(it.getPath().substring(it.getPath().lastIndexOf(".") + 1)) }
            }

        }
    }

    fun setMediaDelegate(delegate: MediaActionListener) {
        this.actionListener = delegate
    }

    /**
     * Does nothing for a missing path; the result of delete is not checked.
     */
    fun deleteFile(path: String) {
        if (File(path).exists()) {
            File(path).delete()
        }
    }

    /**
     * Only selected items are removed, and a failed delete is not reported.
     */
    fun deleteFiles(mediaList: List<PreviewItem>) {
        for (mediaBean in mediaList) {
            if (mediaBean.isSelected) {
                File(mediaBean.getPath()).delete()
            }
        }
    }

    /**
     * Copies the file to the gallery only if it exists; otherwise nothing happens.
     */
    fun exportFile(context: Context, path: String) {
        if (File(path).exists()) {
            File(path).copyFileToGallery(context, "", null)
        }
    }


    fun setMediaDirs(picDir: String, videoDir: String) {
        this.picDir = picDir
        this.videoDir = videoDir
    }

    /**
     * Each selected item carries out its own onOpen with the given context.
     */
    fun saveFiles(context: Context, mediaList: List<PreviewItem>) {
        for (mediaBean in mediaList) {
            if (mediaBean.isSelected) {
                mediaBean.onOpen(context)
            }
        }
    }


    /**
     * Date headers and any other PreviewItem kinds are never counted, even when selected.
     */
    fun getSelectedCount(mediaList: List<PreviewItem>): Int {
        var count = 0
        for (mediaBean in mediaList) {
            if (mediaBean.isSelected && (mediaBean is VideoPreviewItem ||
                            mediaBean is ImagePreviewItem)) {
                count++
            }
        }
        return count
    }

    fun shareFile(context: Context, path: String) {
        val fileList = mutableListOf<Uri>()
        // Always shared as an image, whatever the file type.
        fileList += MediaStoreUtil.getMediaUri(context, path)
        if (fileList.isNotEmpty()) {
            MediaStoreUtil.scanMedia(context, fileList, true)
        }
    }

    /**
     * The flag goes straight to scanMedia, so the caller decides whether the batch counts as video
     * or image.
     */
    fun shareFiles(context: Context, mediaList: List<PreviewItem>, isVideoOrImage: Boolean) {
        val fileList = mutableListOf<Uri>()
        for (mediaBean in mediaList) {
            // Items with empty paths are skipped, and nothing is shared if none remain.
            if (mediaBean.isSelected && !TextUtils.isEmpty(mediaBean.getPath())) {
                fileList += getFileUri(context, mediaBean.getPath())
            }
        }
        if (fileList.isNotEmpty()) {
            MediaStoreUtil.scanMedia(context, fileList, isVideoOrImage)
        }
    }


}
