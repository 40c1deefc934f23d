/*
 * Image helpers for local files and Glide loads. The Base64 path reads a local image, decodes it
 * downsampled by a power-of-two sample size, scales it to fit a target box, rotates it by its EXIF
 * orientation, and returns JPEG bytes as Base64 text. The two Glide loaders parse signed URLs into
 * path and expiry and keep the latest one per path in ImageUrlCache. While a cached URL has more
 * than ten minutes left, they load that URL instead of the new one. loadUrlOrResource also wraps
 * URLs in SignedUrlCacheKey so Glide's disk cache ignores the changing query string.
 */
package com.ralrevel.device_set.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * The file is decoded twice: first only its bounds, to pick a sample size, then its pixels at that
 * size, so a large photo is never held at full resolution. If the second decode yields no bitmap,
 * the result is an empty string.
 */
fun Context.encodeImageToBase64(imagePath: String, targetWidth: Int, targetHeight: Int): String {

    var imageFile = File(imagePath)

    val exif = ExifInterface(imagePath)
    val orientation = exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
    )
    // Mirrored and transposed orientations fall to the else branch and get no rotation.
    val rotationAngle = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> 0f
    }

    var fis: FileInputStream? = null
    try {
        fis = FileInputStream(imageFile)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    val options = BitmapFactory.Options()
    // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and allocates no
    // pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(fis, null, options)
    fis?.close()

    val rawWidth = options.outWidth
    val rawHeight = options.outHeight
    val inSampleSize = calculateInSampleSize(rawWidth, rawHeight, targetWidth, targetHeight)

    val decodeOptions = BitmapFactory.Options()
    decodeOptions.inSampleSize = inSampleSize

    // RGB_565 uses two bytes per pixel instead of four and has no alpha, which the JPEG output
    // would drop anyway.
    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565

    // The bounds pass has already read from the first stream, so a fresh stream is opened for the
    // pixel decode.
    imageFile = File(imagePath)
    fis = null
    try {
        fis = FileInputStream(imageFile)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    val decodedBitmap = try {
        BitmapFactory.decodeStream(fis, null, decodeOptions)
    } finally {
        fis?.close()
    }
    var bitmap = decodedBitmap ?: return ""

    // Continuing the 4000x3000 example with an 800x600 target, the 1000x750 decode gives scale
    // min(0.8, 0.8) = 0.8 and is resized to 800x600. The smaller ratio keeps the aspect ratio and
    // fits both sides.
    if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
        val scaleWidth = targetWidth.toFloat() / bitmap.getWidth()
        val scaleHeight = targetHeight.toFloat() / bitmap.getHeight()
        val scale = minOf(scaleWidth, scaleHeight).coerceAtMost(1f)

        val newWidth = (bitmap.getWidth() * scale).toInt()
        val newHeight = (bitmap.getHeight() * scale).toInt()
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        // The source is recycled once its scaled copy exists, so only one large bitmap stays
        // alive.
        bitmap.recycle()
        bitmap = scaledBitmap
    }

    // Rotation comes after scaling, so the target box applies to unrotated sides. A 90-degree
    // photo fitted to 800x600 is returned as 600x800.
    if (rotationAngle != 0f) {
        val matrix = Matrix()
        matrix.postRotate(rotationAngle)
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )
        bitmap.recycle()
        bitmap = rotatedBitmap
    }

    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    // Base64.DEFAULT inserts line breaks into the output.
    val base64String = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)

    bitmap.recycle()

    return base64String
}

/**
 * Queries the MediaStore DATA column for the Uri and returns the first row's value. It returns an
 * empty string when the query gives no cursor or no rows.
 */
fun getRealPathFromUri(context: Context, uri: Uri): String {
    val projection = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(uri, projection, null, null, null)
    var filePath = ""
    cursor?.use { c ->
        if (c.moveToFirst()) {
            // Throws IllegalArgumentException if the provider's result has no DATA column.
            val columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            filePath = c.getString(columnIndex)
        }
    }
    return filePath
}

/**
 * Returns the largest power of two for which half the raw size, divided by it, still covers the
 * target in both dimensions. It returns 1 when the image already fits.
 */
private fun calculateInSampleSize(
    rawWidth: Int, rawHeight: Int, targetWidth: Int, targetHeight: Int
): Int {
    var inSampleSize = 1
    if (rawHeight > targetHeight || rawWidth > targetWidth) {
        val halfHeight = rawHeight / 2
        val halfWidth = rawWidth / 2
        // Example: raw 4000x3000 and target 800x600 give halves 2000x1500. Checking 2000/1 and
        // 1500/1, then 2000/2 and 1500/2, doubles the size to 4. At 4, 2000/4 = 500 < 800 stops
        // the loop, and decoding at 4 yields 1000x750.
        while (halfHeight / inSampleSize >= targetHeight && halfWidth / inSampleSize >= targetWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

// Signed URLs are cached on disk by their path without the query string
private fun toCacheKey(url: String): Any {
    val questionMarkIndex = url.indexOf('?')
    // The index must be above zero, so a URL without '?' or starting with it stays a plain string.
    // Otherwise the full URL remains the fetch address and the part before '?' becomes the key.
    return if (questionMarkIndex > 0) {
        val urlPart = url.substring(0, questionMarkIndex)
        SignedUrlCacheKey(url, urlPart)
    } else {
        url
    }
}

/**
 * A null or empty URL shows the placeholder resource directly. Otherwise Glide loads a
 * center-cropped square thumbnail with every disk cache strategy and no animation.
 */
fun loadUrlOrResource(
    url: String?, imageView: ImageView, @DrawableRes placeholderRes: Int
) {
    if (url.isNullOrEmpty()) {
        imageView.setImageResource(placeholderRes)
        return
    }
    val sizeDp = 48
    val density = imageView.resources.displayMetrics.density
    // Converts 48dp to pixels with rounding: at density 2.75, 48 * 2.75 + 0.5 = 132.5 becomes 132.
    val sizePx = (sizeDp * density + 0.5f).toInt()
    val targetSize = sizePx.coerceAtLeast(1)

    var requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
        .placeholder(placeholderRes).override(
            targetSize, targetSize
        ).dontAnimate()

    val urlInfo = parseSignedUrl(url)
    val imageUrlToUse: String

    // Reuse the cached signed URL while it stays valid for more than ten minutes
    if (urlInfo != null && ImageUrlCache.cache.containsKey(urlInfo.path) && ((ImageUrlCache.cache[urlInfo.path]?.expiresTime
            ?: 0) - System.currentTimeMillis() > 10 * 60 * 1000)
    ) {
        // Loading the cached URL keeps the same query-free disk key, so Glide can reuse its stored
        // copy. A missing expiry counts as 0 and fails the check above. The new URL is not stored
        // while the cached one is reused.
        imageUrlToUse = ImageUrlCache.cache[urlInfo.path]?.url ?: url
        Glide.with(imageView.context).load(toCacheKey(imageUrlToUse)).apply(requestOptions).into(imageView)
        return
    }

    // Reached for unsigned or unparseable URLs, and for paths whose cached entry has ten minutes
    // or less left. A parsed URL replaces the entry for its path.
    if (urlInfo != null && urlInfo.path.isNotEmpty()) {
        ImageUrlCache.cache[urlInfo.path] = urlInfo
    }

    imageUrlToUse = url
    Glide.with(imageView.context).load(toCacheKey(imageUrlToUse)).apply(requestOptions).into(imageView)
}

// Reads the path and expiry time from the X-Amz-Date and X-Amz-Expires query parameters
private fun parseSignedUrl(url: String): ImageUrlInfo? {
    try {
        val questionMarkIndex = url.indexOf('?')
        if (questionMarkIndex != -1) {
            val path = url.substring(0, questionMarkIndex)
            val query = url.substring(questionMarkIndex + 1)

            // Pieces without '=' are dropped, and only values are URL-decoded. If a key repeats,
            // associate keeps its last value.
            val parameters = query.split("&").filter { it.contains("=") }.associate {
                val pair = it.split("=", limit = 2)
                pair[0] to URLDecoder.decode(
                    pair.getOrElse(1) { "" },
                    StandardCharsets.UTF_8.toString()
                )
            }

            val dateStr = parameters["X-Amz-Date"]
            // A non-numeric X-Amz-Expires throws here and, like a date that fails to parse, ends
            // in the catch below with null.
            val expiresInSeconds = parameters["X-Amz-Expires"]?.toLong() ?: 0

            if (path.isNotEmpty() && !dateStr.isNullOrEmpty() && expiresInSeconds > 0) {
                val signDate = DateParser.parseDate(dateStr)
                // Example: X-Amz-Expires=3600 puts the expiry 3,600,000 ms after the signing time.
                val expiresTime = signDate.time + (expiresInSeconds * 1000)
                return ImageUrlInfo(url, path, expiresTime)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * Uses the same cache check and update as loadUrlOrResource, but loads the URL string with only a
 * placeholder. There is no size override, crop or SignedUrlCacheKey, so Glide keys on the model it
 * is given.
 */
fun loadUrl(
    url: String?, imageView: ImageView, @DrawableRes placeholderRes: Int
) {
    val urlInfo = url?.let { parseSignedUrl(it) }
    if (urlInfo != null && ImageUrlCache.cache.containsKey(urlInfo.path) && ((ImageUrlCache.cache[urlInfo.path]?.expiresTime
            ?: 0) - System.currentTimeMillis() > 10 * 60 * 1000)
    ) {
        Glide.with(imageView.context).load(ImageUrlCache.cache[urlInfo.path]?.url)
            .placeholder(placeholderRes).into(imageView)
        return
    }

    if (urlInfo != null && urlInfo.path.isNotEmpty()) {
        ImageUrlCache.cache[urlInfo.path] = urlInfo
    }

    Glide.with(imageView.context).load(url).placeholder(placeholderRes).into(imageView)
}

/**
 * Unlike encodeImageToBase64, this decodes at full resolution. Undefined, normal and mirrored
 * orientations return the decoded bitmap unrotated.
 */
fun decodeRotatedBitmap(imagePath: String): Bitmap {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
    }
    val originalBitmap = BitmapFactory.decodeFile(imagePath, options)

    val exif = ExifInterface(imagePath)
    val orientation = exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_UNDEFINED
    )

    val degrees = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90f
        ExifInterface.ORIENTATION_ROTATE_180 -> 180f
        ExifInterface.ORIENTATION_ROTATE_270 -> 270f
        else -> return originalBitmap
    }

    return rotateBitmap(originalBitmap, degrees)
}

private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees) }
    // With a 90 or 270 degree matrix the new bitmap's width and height are swapped, and filtering
    // smooths the resampled pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
