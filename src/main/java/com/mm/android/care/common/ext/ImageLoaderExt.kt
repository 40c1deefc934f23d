/*
 * Loads a device image from a URL into an ImageView with Glide, caching all variants on disk, and
 * returns early when the context or view is null. A LottieAnimationView is filled through a
 * CustomTarget that stops its animation and sets the drawable once the image arrives, so the
 * animation serves as a loading indicator. Other views go to Glide directly or through a plain
 * target. Only loadDeviceIcon reports failures to the caller; the two loadDeviceImage variants
 * only log them.
 */
package com.mm.android.care.common.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.LogUtil
import com.bumptech.glide.request.transition.Transition
import logging.AppLogger

fun Context?.loadDeviceIcon(
    imageView: ImageView?,
    imageUrl: String?,
    imageHeight: Int,
    imageWidth: Int,
    onLoadFailed: (() -> Unit)? = null
) {
    // A null context or view returns without loading, and onLoadFailed is never invoked.
    val context = this ?: return
    if (imageView == null) return
    val startTime = System.currentTimeMillis()
    // Lottie views take the resource through a target instead of into(), because the animation
    // must be cancelled before the image is shown.
    if (imageView is LottieAnimationView) {
        // Restart the placeholder animation only when a different image is requested
        if (imageView.getTag(R.id.home_image_url_key) != imageUrl) {
            imageView.setTag(R.id.home_image_url_key, imageUrl)
            imageView.playAnimation()
        }
        Glide.with(context)
            .load(imageUrl)
            .override(imageHeight, imageWidth)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                // There is nothing to release here, so the view keeps whatever drawable it already
                // shows when the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    AppLogger.info(
                        "loadDeviceIcon",
                        "loadDeviceImage lottie cost time = ${(System.currentTimeMillis() - startTime)}",
                    )
                    // Stop the animation before replacing its drawable with the loaded image.
                    imageView.cancelAnimation()
                    imageView.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    AppLogger.error("loadDeviceIcon", "loadDeviceImage lottie onLoadFailed url = $imageUrl")
                    // On failure the animation keeps playing and the URL tag stays set, so a retry
                    // with the same URL will not restart it.
                    onLoadFailed?.invoke()
                }
            })
    } else {
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(imageView.drawable)
            .placeholder(imageView.drawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    AppLogger.info(
                        "loadDeviceIcon",
                        "loadDeviceImage cost time = ${(System.currentTimeMillis() - startTime)}",
                    )
                    imageView.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    AppLogger.error("loadDeviceIcon", "loadDeviceImage onLoadFailed url = $imageUrl")
                    onLoadFailed?.invoke()
                }
            })
    }
}

/**
 * Unlike loadDeviceIcon, this neither starts the Lottie animation nor applies a size override, and
 * failures are only logged with no callback to the caller.
 */
fun loadDeviceImage(context: Context?, imageView: ImageView?, imageUrl: String?) {
    if (context == null) return
    if (imageView == null) return
    val startTime = System.currentTimeMillis()
    if (imageView is LottieAnimationView) {
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    LogUtil.i(
                        "blue",
                        "loadDeviceImage cost time = ${(System.currentTimeMillis() - startTime)}"
                    )
                    // A zero delay posts the swap to the view's message queue, so it runs after
                    // the current callback returns rather than inside it.
                    imageView.postDelayed({
                        imageView.cancelAnimation()
                        imageView.setImageDrawable(resource)
                    }, 0)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                }
            })
    } else {
        // into(imageView) lets Glide bind the request to the view, replacing any earlier request
        // made for the same view.
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(imageView.drawable)
            .placeholder(imageView.drawable)
            .into(imageView)
    }
}

/**
 * Same flow as the two-argument loadDeviceImage, but the error resource comes from errResId
 * instead of the view's current drawable, and no placeholder is set.
 */
fun Context?.loadDeviceImage(imageView: ImageView?, imageUrl: String?, errResId: Int?) {
    if (this == null) return
    if (imageView == null) return
    val startTime = System.currentTimeMillis()
    if (imageView is LottieAnimationView) {
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    LogUtil.i(
                        "blue",
                        "loadDeviceImage cost time = ${(System.currentTimeMillis() - startTime)}"
                    )
                    imageView.postDelayed({
                        imageView.cancelAnimation()
                        imageView.setImageDrawable(resource)
                    }, 0)
                }

                // This only logs: the error drawable Glide passes here is not applied, so the
                // Lottie view keeps its current content on failure.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                }
            })
    } else {
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId)
            .into(imageView)
    }
}
