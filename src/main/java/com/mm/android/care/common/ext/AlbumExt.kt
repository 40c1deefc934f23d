/*
 * Saves a local file into the shared media store so it appears in the phone's gallery, choosing
 * the image or video collection from the file's extension. On Android 10 and later the store is
 * given a relative folder and places the file itself; on older releases the full target path is
 * built and its folders are made first.
 */
package com.mm.android.care.common.ext

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Copies this file into the phone's media store (pictures, or movies for a video) under fileName,
 * in relativePath below the standard folder when given. Returns whether the copy was made.
 */
fun File.copyToAlbum(context: Context, fileName: String, relativePath: String?): Boolean {
    if (!exists()) return false
    // The extension is lowercased so "MP4" matches; an unknown extension falls back to JPEG, so a
    // file "clip.xyz" is stored as an image.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "image/jpeg"
    val isVideo = mimeType.startsWith("video")
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    }
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val base = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        // For a video with relativePath "Care" this gives "Movies/Care".
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, if (relativePath.isNullOrEmpty()) base else base + File.separator + relativePath)
    } else {
        val base = Environment.getExternalStoragePublicDirectory(if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
        val dir = if (relativePath.isNullOrEmpty()) base else File(base, relativePath)
        // Older releases take the DATA column as the absolute file path, so its folders must exist
        // before the stream is opened.
        dir.mkdirs()
        values.put(MediaStore.MediaColumns.DATA, File(dir, fileName).absolutePath)
    }
    val resolver = context.contentResolver
    // A null insert means no row was made, so there is nothing to undo.
    val uri = resolver.insert(collection, values) ?: return false
    return try {
        resolver.openOutputStream(uri)?.use { out -> inputStream().use { it.copyTo(out) } } != null
    } catch (e: Exception) {
        e.printStackTrace()
        // Removes the half-written entry so no broken item stays in the gallery.
        resolver.delete(uri, null, null)
        false
    }
}
