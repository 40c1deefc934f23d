package com.galtedex.core.utils

import android.content.Context
import java.io.File

/**
 * Readies a picture for an upload: a copy in the app's cache folder (named oss_upload_..., which
 * the uploader deletes after the upload), so that the original is never sent or removed.
 */
object UploadFileHelper {
    /** The copy, or null when the file can't be read or copied. */
    fun prepare(context: Context, path: String): File? = runCatching {
        val source = File(path)
        if (!source.isFile) return null
        val copy = File(context.cacheDir, "oss_upload_${System.currentTimeMillis()}.jpg")
        source.copyTo(copy, overwrite = true)
    }.getOrNull()
}
