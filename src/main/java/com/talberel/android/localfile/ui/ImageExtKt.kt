/*
 * Copies a file or input stream into the shared media collection through MediaStore and returns
 * the new content Uri, or null on the handled failures. writeStreamToMedia drives the flow:
 * insertMediaRecord creates the row, openOutputStreamSafe opens it, the bytes are copied, and
 * finalizeMediaEntry completes the row. On Android Q and above the row is inserted with a relative
 * path and IS_PENDING=1, and finalizing clears that flag. Below Q the target directory is created,
 * a free file name is found by probing queryMediaUri, the DATA path is set, and finalizing writes
 * the size and requests a media scan. OutputFileHolder carries the file chosen below Q from the
 * insert step to the finalize step.
 */
package com.talberel.android.localfile.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

private const val TAG = "ImageExt"

private val picturesDirectory = Environment.DIRECTORY_PICTURES

/**
 * 复制文件到系统媒体库
 */
fun File.copyFileToGallery(context: Context, fileName: String, relativePath: String?): Uri? {
    // Returns null without throwing when the file is missing or unreadable, so callers only need
    // to check the returned Uri.
    if (!this.canRead() || !this.exists()) {
        Log.w(TAG, "check: read file error: $this")
        return null
    }
    val inputStream = FileInputStream(this)
    // use closes the FileInputStream even when writing throws; writeStreamToMedia also closes the
    // same stream through its own use block.
    return inputStream.use {
        it.writeStreamToMedia(context, fileName, relativePath)
    }
}

/**
 * 把 InputStream 写入系统媒体库, 完成后会关闭该流
 */
fun InputStream.writeStreamToMedia(
    context: Context,
    fileName: String,
    relativePath: String?
): Uri? {
    val resolver = context.contentResolver
    // Only the pre-Q branch of insertMediaRecord fills this holder, so on Q and above
    // finalizeMediaEntry receives a null file.
    val fileTaker = OutputFileHolder()
    val fileEntity = insertMediaRecord(resolver, fileName, relativePath, fileTaker)
    if (fileEntity == null) {
        Log.w(TAG, "insert: error: uri == null")
        return null
    }
    // Only FileNotFoundException is turned into null here; other exceptions from opening or
    // copying propagate to the caller.
    val os = openOutputStreamSafe(fileEntity, resolver) ?: return null
    // The nested use blocks close both the output stream and this input stream; finalizeMediaEntry
    // runs after copyTo and inside both blocks.
    return os.use {
        this.use { stream ->
            stream.copyTo(it)
            // 完成写操作
            finalizeMediaEntry(fileEntity, context, resolver, fileTaker.file)
        }
        fileEntity
    }
}

/**
 * 生成媒体库的文件 Uri
 */
private fun insertMediaRecord(
    resolver: ContentResolver,
    fileName: String,
    relativePath: String?,
    outputFileTaker: OutputFileHolder?
): Uri? {
    // Names containing "mp3" or "mp4" anywhere go to the Video collection and all others to
    // Images, e.g. "clip.mp4" to Video and "cat.png" to Images.
    var imageCollection = if (isImageFile(fileName)) {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    val contentValues = ContentValues()
    // 保存图片的格式
    getMimeType(fileName)?.also {
        // MIME_TYPE is written only when getMimeType recognises the name; otherwise the column is
        // left unset.
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, it)
    }
    // 加入如媒体库的时间
    val time = System.currentTimeMillis() / 1000
    contentValues.put(MediaStore.Images.Media.DATE_ADDED, time)
    contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, time)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // 获取实际路径
        val path = if (relativePath != null) {
            "${getMediaDirectory(fileName)}/${relativePath}"
        } else {
            getMediaDirectory(fileName)
        }
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        // 设置 is_pending 表示是否正在写入, 调用 resolver.update 完成操作
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        // On Q and above the collection is replaced by the primary external volume's URI for the
        // same media type.
        imageCollection = if (isImageFile(fileName)) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        }
    } else {
        // 1. 先获取目录, uri 只是对其的封装, 需要先创建目录
        var dir = Environment.getExternalStoragePublicDirectory(getMediaDirectory(fileName))
        if (relativePath != null) {
            dir = File(dir, relativePath)
        }
        // A directory that cannot be created ends the save with null before any row is inserted.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "save: error: can't create Pictures directory")
            return null
        }
        // 2. 获取文件, 名字和 MediaStore 中不一样则可能生成新的文件名
        var outputFile = File(dir, fileName)
        var slashIndex = 1
        val sourceName = outputFile.nameWithoutExtension
        val extension = outputFile.extension
        // 当同目录下有同名文件时, 修改文件名
        var imagePath = outputFile.absolutePath
        // Appends a counter until queryMediaUri finds neither a file nor a row, e.g. an existing
        // "cat.png" leads to "cat(1).png", then "cat(2).png".
        while (queryMediaUri(resolver, imagePath) != null) {
            val name = "$sourceName($slashIndex).$extension"
            outputFile = File(dir, name)
            imagePath = outputFile.absolutePath
            slashIndex++
        }
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, outputFile.name)
        imagePath = outputFile.absolutePath
        // Android Q 之前，需要给定文件的路径
        Log.v(TAG, "save file: $imagePath")
        contentValues.put(MediaStore.MediaColumns.DATA, imagePath)
        // Hands the chosen file back to the caller so finalizeMediaEntry can read its length.
        outputFileTaker?.file = outputFile
    }
    // 最终的 uri
    return resolver.insert(imageCollection, contentValues)
}

/**
 * Marks the row complete once the bytes are written: below Q it updates SIZE (when the file is
 * known) and broadcasts a scan request for the Uri; on Q and above it sets IS_PENDING back to 0.
 */
private fun finalizeMediaEntry(
    uri: Uri,
    context: Context,
    resolver: ContentResolver,
    outputFile: File?
) {
    val contentValues = ContentValues()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // 更新文件大小
        if (outputFile != null) {
            contentValues.put(MediaStore.MediaColumns.SIZE, outputFile.length())
        }
        resolver.update(uri, contentValues, null, null)
        // 通知 media 更新文件
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    } else {
        // 清除 is_pending 标志, 表示完成
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, contentValues, null, null)
    }
}

/**
 * 获取文件对应媒体目录
 */
private fun getMediaDirectory(fileName: String) = if (fileName.contains("mp3") || fileName.contains("mp4")) {
    Environment.DIRECTORY_MOVIES
} else {
    Environment.DIRECTORY_PICTURES
}

/**
 * Builds a content Uri under the authority "<packageName>.fileprovider"; FileProvider throws
 * IllegalArgumentException when the path lies outside its configured roots.
 */
fun getFileUri(context: Context, filePath: String): Uri {
    return FileProvider.getUriForFile(
        context,
        context.applicationInfo.packageName + ".fileprovider",
        File(filePath)
    )
}

/**
 * 根据文件名判断是图片还是视频
 */
private fun isImageFile(fileName: String) = !fileName.contains("mp3") && !fileName.contains("mp4")

/**
 * Tests substrings of the lowercased name in a fixed order and the first match wins, e.g.
 * "a.png.jpg" gives "image/png"; unknown names give null.
 */
private fun getMimeType(fileName: String): String? {
    val name = fileName.lowercase(Locale.getDefault())
    var mimeType: String? = null

    if (name.contains(".png")) {
        mimeType = "image/png"
    } else if (name.contains(".jpg") || name.contains(".jpeg")) {
        mimeType = "image/jpeg"
    } else if (name.contains(".webp")) {
        mimeType = "image/webp"
    } else if (name.contains(".gif")) {
        mimeType = "image/gif"
    } else if (name.contains(".mp3") || name.contains(".mp4")) {
        // 默认使用 mp4 类型
        mimeType ="video/mp4"
    }
    return mimeType
}

/**
 * resolver.openOutputStream may also return null, which is passed through and treated like a
 * failure by the caller.
 */
private fun openOutputStreamSafe(uri: Uri, resolver: ContentResolver): OutputStream? {
    return try {
        resolver.openOutputStream(uri)
    } catch (e: FileNotFoundException) {
        Log.e(TAG, "save: open stream error: $e")
        null
    }
}

/**
 * 根据图片路径查询系统相册的 uri
 */
private fun queryMediaUri(resolver: ContentResolver, imagePath: String): Uri? {
    // Android Q 及以上直接返回 null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }
    // 如果文件存在, 可以先判断为文件的 uri
    val file = File(imagePath)
    if (file.canRead() && file.exists()) {
        Log.v(TAG, "query: path: $imagePath exists")
        return Uri.fromFile(file)
    }
    // 否则继续查询 MediaStore
    var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // Matches the exact DATA path in the Images collection only; the first matching row's _ID is
    // appended to the collection Uri.
    val selection = MediaStore.Images.Media.DATA + " == ?"
    val selArgs = arrayOf(imagePath)
    // 参数很多时, 每个参数先放置一个占位符, 在这赋值, 可读性更好
    uri = resolver.query(uri, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
        selection,
        selArgs,
        null)?.use { cursor ->
        if (cursor.moveToNext()) {
            val columnId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            uri = ContentUris.withAppendedId(uri, cursor.getLong(columnId))
            Log.v(TAG, "query: path: $imagePath exists uri: $uri")
            return@use uri
        }
        // No row, or a null cursor from query, yields null, meaning the path is free.
        return@use null
    }
    return uri
}

/**
 * 代表输出文件
 */
private class OutputFileHolder(var file: File? = null)
