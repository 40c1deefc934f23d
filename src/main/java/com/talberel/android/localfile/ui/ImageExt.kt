/*
 * Copies a file or input stream into the shared MediaStore, as an image or, for names ending mp3
 * or mp4, as video. copyStreamToMedia drives the flow: insertMedia creates the row, openStream
 * opens an output on its URI, the bytes are copied, and finishPendingInsert finalizes the row.
 * From Android Q the row carries a relative path and IS_PENDING=1 until copying ends. Below Q,
 * insertMedia picks a free absolute path and passes that File back through a FileHolder so its
 * size can be recorded.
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

private val defaultDirectory = Environment.DIRECTORY_PICTURES
/**
 * Returns the new media URI, or null when the file can't be read or the insert or stream open
 * fails.
 */
fun File.copyFileToGallery(
    context: Context,
    fileName: String,
    relativePath: String?
): Uri? {
    var uri: Uri? = null
    if (canRead() && exists()) {
        val input: InputStream = FileInputStream(this)
        // use closes the FileInputStream even if the copy throws.
        uri = input.use {
            it.copyStreamToMedia(context, fileName, relativePath)
        }
    } else {
        Log.w("ImageExt", "check: read file error: $this")
    }
    return uri
}

private fun mediaDirectoryFor(fileName: String): String {
    // The suffix check has no dot: "clip.mp4" goes to Movies and "a.png" goes to Pictures.
    return if (fileName.endsWith("mp3") || fileName.endsWith("mp4")) {
        Environment.DIRECTORY_MOVIES
    } else {
        defaultDirectory
    }
}

private fun finishPendingInsert(
    uri: Uri,
    context: Context,
    resolver: ContentResolver,
    outputFile: File?
) {
    val values = ContentValues()
    // Below Q there is no pending flag, so the row gets the written file's size and a media-scan
    // broadcast announces the item.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (outputFile != null) {
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length())
        }
        resolver.update(uri, values, null, null)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    } else {
        // Clearing IS_PENDING releases the row that insertMedia created with IS_PENDING=1.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    }

}

private fun mimeTypeOf(fileName: String): String? {
    // Lowercasing lets "A.PNG" match; an unknown extension yields null, and MIME_TYPE is then left
    // unset.
    val lowerName = fileName.lowercase(Locale.getDefault())
    return when {
        lowerName.endsWith(".png") -> {
            "image/png"
        }
        lowerName.endsWith(".jpg")||lowerName.endsWith(".jpeg") -> {
            "image/jpeg"
        }
        lowerName.endsWith(".webp") -> {
            "image/webp"
        }
        lowerName.endsWith(".gif") -> {
            "image/gif"
        }
        lowerName.endsWith(".mp3") || lowerName.endsWith(".mp4") -> {
            "video/mp4"
        }
        else -> {
            null
        }
    }
}

/**
 * Returns the inserted row's URI, or null if the below-Q target directory can't be created; below
 * Q it also stores the chosen File in fileHolder.
 */
private fun insertMedia(
    resolver: ContentResolver,
    fileName: String,
    relativePath: String?,
    fileHolder: FileHolder?
): Uri? {
    val imageFile = isImageFile(fileName)
    var collection =
        if (imageFile) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val values = ContentValues()
    val mimeType = mimeTypeOf(fileName)
    if (mimeType != null) {
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    }
    // MediaStore date columns are in seconds, so epoch milliseconds are divided by 1000.
    val timestamp = System.currentTimeMillis() / 1000
    values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
    values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Example: "a.png" with relativePath "App/Shots" gives "Pictures/App/Shots"; with null it
        // is just "Pictures".
        val relativeDirectory =
            relativePath?.let { mediaDirectoryFor(fileName) + "/$relativePath" }
                ?: mediaDirectoryFor(fileName)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeDirectory)
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)

        // Swaps in the primary external volume's URI for the same media kind.
        collection =
            if (imageFile) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            )
    } else {
        // Below Q the row is addressed by an absolute DATA path, so the directory must exist
        // first.
        @Suppress("DEPRECATION")
        var publicDirectory =
            Environment.getExternalStoragePublicDirectory(mediaDirectoryFor(fileName))
        if (relativePath != null) {
            publicDirectory = File(publicDirectory, relativePath)
        }
        if (publicDirectory.exists() || publicDirectory.mkdirs()) {
            var imageFile = File(publicDirectory, fileName)
            val name = imageFile.nameWithoutExtension
            val extension = imageFile.extension
            // queryMediaUri is non-null when the path exists or is already indexed; the loop then
            // tries "photo(1).jpg", "photo(2).jpg" and so on until a name is free.
            var imageUri = queryMediaUri(resolver, imageFile.absolutePath)
            var index = 1
            while (imageUri != null) {
                imageFile = File(publicDirectory, "$name($index).$extension")
                imageUri = queryMediaUri(resolver, imageFile.absolutePath)
                index += 1
            }
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageFile.name)
            imageFile.absolutePath.let {
                Log.v("ImageExt", "save file: $it")
                values.put(MediaStore.Images.ImageColumns.DATA, it)
            }
            // finishPendingInsert later reads this file's length for the SIZE column.
            fileHolder?.file = imageFile
        } else {
            Log.e("ImageExt", "save: error: can't create Pictures directory")
            return null
        }
    }

    return resolver.insert(collection, values)
}

private fun isImageFile(fileName: String): Boolean {
    // Uses the same test as mediaDirectoryFor, so the collection and the folder agree on image
    // versus video.
    return !(fileName.endsWith("mp3") || fileName.endsWith("mp4"))
}

private fun openStream(
    uri: Uri,
    resolver: ContentResolver
): OutputStream? {

    // A FileNotFoundException is logged and turned into null, which makes copyStreamToMedia stop.
    return try {
        resolver.openOutputStream(uri)
    } catch (fnfe: FileNotFoundException) {
        Log.e("ImageExt", "save: open stream error: $fnfe")
        null
    }
}

fun getFileUri(context: Context, filePath: String): Uri {
    // The authority, the package name plus ".fileprovider", must match a FileProvider declared in
    // the manifest.
    return  FileProvider.getUriForFile(context,context.applicationInfo.packageName + ".fileprovider",File(filePath))
}
private fun queryMediaUri(resolver: ContentResolver, imagePath: String): Uri? {
    // Only the below-Q name search calls this; from Q onward it reports nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }
    //simple check first
    val imageFile = File(imagePath)
    // A cheap file-system check comes before the MediaStore query; an existing file counts as
    // taken even if it isn't indexed.
    if (imageFile.canRead() && imageFile.exists()) {
        Log.v("ImageExt", "query: path: $imagePath exists")
        return  Uri.fromFile(imageFile)
    }

    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val selection = "${MediaStore.Images.ImageColumns.DATA} == ?"
    val selectionArgs = arrayOf(imagePath)

    resolver.query(
        uri, arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA),
        selection, selectionArgs, null
    ).use {
        // Only the first matching row is used, and its _ID is appended to the images collection
        // URI.
        if (it != null && it.moveToNext()) {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
            val id = it.getLong(idColumn)
            val uriWithId =
                ContentUris.withAppendedId(uri, id)
            Log.v("ImageExt", "query: path: $imagePath exists uri: $uriWithId")
            return uriWithId
        }
    }
    return null
}

/**
 * Consumes and closes the receiver stream, and returns the new media URI or null when the insert
 * or the stream open fails.
 */
fun InputStream.copyStreamToMedia(
    context: Context,
    fileName: String,
    relativePath: String?
): Uri? {

    val resolver = context.contentResolver
    // Stays empty from Q onward, because insertMedia picks no concrete file there.
    val fileHolder = FileHolder()
    val imageUri = insertMedia(resolver, fileName, relativePath, fileHolder)
    if (imageUri == null) {
        Log.w("ImageExt", "insert: error: uri == null")
        return null
    }
    val output = openStream(imageUri, resolver) ?: return null

    return output.use { out ->
        this.use {
            it.copyTo(out)

            // Runs inside both use blocks, after copyTo has written every byte.
            finishPendingInsert(imageUri, context, resolver, fileHolder.file)
        }
    }.let {
        imageUri
    }
}
