/*
 * Lists locally stored pictures and videos from two configured folders as PreviewItem lists, and
 * deletes, opens or media-scans the items the user has selected. setDirs must run before listing.
 * getPictures and getVideos hand a converter to listMediaPage, which takes a slice of the sorted
 * folder entries and turns each one into items. A DateItem header goes before the contents of each
 * dash-named subfolder. One lazily created shared instance is exposed through the companion, and
 * it also holds a settable MediaViewCallback delegate.
 */
package com.talberel.android.localfile

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.talberel.android.localfile.ui.getFileUri
import com.mm.android.care.ProviderManager
import java.io.File
import preview.item.DateItem
import preview.item.ImageFileItem
import preview.item.PreviewItem
import preview.item.VideoItem
import util.MediaUriUtils

class MediaFileManager {

    private var picDir: String? = null
    private var videoDir: String? = null
    private val pageSize = 40

    /**
     * Stored only so callers can fetch it through getDelegate; nothing in this class calls it.
     */
    private var delegate: MediaViewCallback? = null

    fun setDelegate(delegate: MediaViewCallback) {
        this.delegate = delegate
    }

    fun getDelegate(): MediaViewCallback? = delegate

    fun deleteFile(path: String) {
        if (File(path).exists()) {
            File(path).delete()
        }
    }

    /**
     * Deletes the file behind each selected item without an existence check; the list itself is
     * left unchanged, so callers must drop the removed items themselves.
     */
    fun deleteMedia(mediaList: List<PreviewItem>) {
        for (bean in mediaList) {
            if (bean.isSelected) {
                val file = File(bean.path)
                file.delete()
            }
        }
    }

    fun deleteFileWithUi(context: Context, path: String) {
        if (File(path).exists()) {
            File(path).delete()
        }
    }

    /**
     * pageIndex is an entry offset into the sorted folder listing, not a page number: pageIndex 5
     * yields entries 5 to 9.
     */
    fun getPictures(pageIndex: Int, pageSize: Int = this.pageSize): List<PreviewItem> = listMediaPage(
        pageIndex,
        LocalMediaType.PICTURE,
    ) { file ->
        toPictureMedia(file)
    }

    fun getVideos(pageIndex: Int, pageSize: Int = this.pageSize): List<PreviewItem> = listMediaPage(
        pageIndex,
        LocalMediaType.VIDEO,
    ) { file ->
        toVideoMedia(file)
    }

    /**
     * Must be called before getPictures or getVideos, because getDirPath dereferences both with !!
     * and throws while either is still null.
     */
    fun setDirs(picDir: String, videoDir: String) {
        this.picDir = picDir
        this.videoDir = videoDir
    }

    /**
     * Calls open on every selected item; what that does is up to each PreviewItem subtype.
     */
    fun saveMedia(context: Context, mediaList: List<PreviewItem>) {
        for (bean in mediaList) {
            if (bean.isSelected) {
                bean.open(context)
            }
        }
    }

    /**
     * Only selected videos and image files are counted, so selected DateItem headers never add to
     * the total.
     */
    fun countLocalMedia(mediaList: List<PreviewItem>): Int {
        val localPics = mediaList
            .filter { it.isSelected && (it is VideoItem || it is ImageFileItem) }
        return localPics.size
    }

    fun scanFile(context: Context, path: String) {
        val imageUri = ArrayList<Uri>()
        imageUri.add(MediaUriUtils.getContentUri(context, path))
        if (imageUri.isNotEmpty()) {
            MediaUriUtils.scanUris(context, imageUri, true)
        }
    }

    /**
     * Gathers a URI for each selected item with a non-empty path and starts one scan for all of
     * them; when nothing qualifies, no scan is started.
     */
    fun scanMediaFiles(context: Context, mediaList: List<PreviewItem>, isImage: Boolean) {
        val imageUri = ArrayList<Uri>()
        mediaList.forEach { bean ->
            if (bean.isSelected && !TextUtils.isEmpty(bean.path)) {
                imageUri.add(getFileUri(context, bean.path))
            }
        }
        if (imageUri.isNotEmpty()) {
            MediaUriUtils.scanUris(context, imageUri, isImage)
        }
    }

    private fun getDirPath(mediaType: LocalMediaType): String = when (mediaType) {
        LocalMediaType.PICTURE -> {
            picDir!!
        }
        LocalMediaType.VIDEO -> {
            videoDir!!
        }
        else -> ""
    }

    private fun listMediaPage(
        pageIndex: Int,
        mediaType: LocalMediaType,
        getSubFile: (File) -> List<PreviewItem>,
    ): List<PreviewItem> {
        // If this path is not a readable directory, listFiles returns null, and that becomes an
        // empty page below.
        val fileRootPath = getDirPath(mediaType)
        // Entries sorted by name in descending order; a page holds 5 of them starting at pageIndex
        val assetsFile: List<File> = (File(fileRootPath).listFiles() ?: emptyArray<File>())
            .toList().sortedWith { o1, o2 -> o2.name.compareTo(o1.name) }
            .filterIndexed { index, _ -> index >= pageIndex && index < pageIndex + 5 }

        val all = ArrayList<PreviewItem>()
        assetsFile.forEach { file ->
            val subFile = getSubFile(file)
            if (subFile.isNotEmpty()) {
                // The header is added only for a dash-named folder that has matching files; !!
                // throws if the provider's date formatting returns null.
                if (file.isDirectory && file.name.contains("-")) {
                    all.add(
                        DateItem(ProviderManager.getVariantDiffProvider().getLocalFileDateFormat(file.name)!!),
                    )
                }
            }
            // An empty subFile adds nothing, so entries with no matching media leave no trace on
            // the page.
            all.addAll(subFile)
        }
        return all
    }

    /**
     * For a directory, only its direct files with a picture extension are kept and subfolders are
     * skipped; listFiles()!! throws if the folder cannot be read. A plain file becomes one
     * ImageFileItem, kept only if its extension matches.
     */
    private fun toPictureMedia(currentDirFile: File): List<PreviewItem> = when (currentDirFile.isDirectory) {
        true -> {
            currentDirFile.listFiles()!!.filter { currentDirFile ->
                if (currentDirFile.isFile) {
                    val fileType = LocalMediaType.PICTURE.postfix
                    // The extension is the text after the last dot, e.g. "a.jpg" gives "jpg"; with
                    // no dot, lastIndexOf returns -1, so the whole name is checked.
                    fileType.contains(
                        currentDirFile.name.substring(
                            currentDirFile.name.lastIndexOf(".") + 1,
                        ),
                    )
                } else {
                    false
                }
            }.map { f -> ImageFileItem(f.absolutePath) }
        }
        false -> {
            arrayOf(ImageFileItem(currentDirFile.absolutePath)).toList().filter { f ->
                val fileType = LocalMediaType.PICTURE.postfix
                fileType.contains(
                    f.path.substring(
                        f.path.lastIndexOf(".") + 1,
                    ),
                )
            }
        }
    }

    /**
     * Works like toPictureMedia but checks video extensions and builds VideoItem entries.
     */
    private fun toVideoMedia(currentDirFile: File): List<PreviewItem> = when (currentDirFile.isDirectory) {
        true -> {
            val fileList = currentDirFile.listFiles()!!.filter { currentDirFile ->
                if (currentDirFile.isFile) {
                    val fileType = LocalMediaType.VIDEO.postfix
                    fileType.contains(
                        currentDirFile.name.substring(
                            currentDirFile.name.lastIndexOf(".") + 1,
                        ),
                    )
                } else {
                    false
                }
            }
            fileList.map { f -> VideoItem(f.absolutePath) }
        }
        false -> {
            arrayOf(VideoItem(currentDirFile.absolutePath)).toList().filter { f ->
                val fileType = LocalMediaType.VIDEO.postfix
                fileType.contains(
                    f.path.substring(
                        f.path.lastIndexOf(".") + 1,
                    ),
                )
            }
        }
    }

    /**
     * Created once, on first access, under a lock; every caller shares its folders and delegate.
     */
    companion object {
        val instance: MediaFileManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaFileManager()
        }
    }
}
