/*
 * Provides small UI helpers: decoding a drawable scaled to a pixel width, reading a device image
 * URL from a JSON object keyed by image type, and converting dp to px with the system display
 * metrics.
 */
package com.mm.android.care.common.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.TypedValue
import androidx.annotation.DrawableRes
import com.ralrevel.constant.DeviceModelImageType
import org.json.JSONObject

/**
 * The first decode reads only the bounds. Setting inDensity to that width and inTargetDensity to
 * the wanted width makes the second decode scale by width/outWidth, e.g. 200 to 100 halves it.
 */
fun Context.bitmap(@DrawableRes drawableRes: Int, width: Float): Bitmap {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeResource(resources, drawableRes, options)
    options.inJustDecodeBounds = false
    options.inDensity = options.outWidth
    options.inTargetDensity = width.toInt()
    return BitmapFactory.decodeResource(resources, drawableRes, options)
}

/**
 * The JSON key is the enum constant name. Null or empty JSON, a missing key, a literal "null" in
 * any case, or a parse error all give "".
 */
fun getDeviceImageUrlByType(
    deviceModelImageJson: String?,
    deviceModelImageType: DeviceModelImageType
): String {
    var imageUrl = ""
    val json = deviceModelImageJson ?: ""
    if (!TextUtils.isEmpty(json)) {
        try {
            val imageUrlSrc = JSONObject(json).optString(deviceModelImageType.name)
            imageUrl = if (imageUrlSrc.equals("null", true)) "" else imageUrlSrc
        } catch (e: Exception) {
            LogUtil.e("blue", "getDeviceImageUrlByType error = $e")
        }
    }
    LogUtil.i("blue", "getDeviceImageUrlByType imageUrl = $imageUrl")
    return imageUrl
}

/**
 * Uses the system resources, so no Context is needed, e.g. 16f on a density of 2.0 gives 32f.
 */
val Float.px
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )

/**
 * Same conversion as Float.px for Int values, still returning a Float.
 */
val Int.px
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
