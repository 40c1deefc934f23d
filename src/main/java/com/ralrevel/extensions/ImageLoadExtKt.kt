/*
 * Loads remote device icons with Glide into a plain ImageView or a LottieAnimationView, and checks
 * network connectivity. Both load paths cache all disk data and log the time elapsed since the
 * call. On success they set the drawable and run onSuccess; on failure they log the url and run
 * onFailure. A plain view keeps its current drawable as both placeholder and error image, so a
 * failed load leaves the old icon showing. A Lottie view plays its loading animation until the
 * image arrives, and only that path applies width and height as the requested size.
 */
@file:JvmName("ImageLoadExtKt")

package com.ralrevel.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.widget.ImageView
import logging.AppLogger
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralrevel.common.ViewIds

/**
 * Same as the full overload, with no success callback.
 */
fun Context?.loadDeviceIcon(view: ImageView?, url: String?, width: Int, height: Int, onFailure: (() -> Unit)?) {
    loadDeviceIcon(view, url, width, height, null, onFailure)
}

/**
 * A null context or view returns at once without calling either callback.
 */
fun Context?.loadDeviceIcon(view: ImageView?, url: String?, width: Int, height: Int, onSuccess: (() -> Unit)?,  onFailure: (() -> Unit)?) {
    val context: Context? = this
    if (context == null) return
    if (view == null) return
    val beginTime = System.currentTimeMillis()
    // With no override, the default CustomTarget constructor requests the image at its original
    // size.
    if (view !is LottieAnimationView) {
        context.let { it ->
            Glide.with(it)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(view.drawable)
                .error(view.drawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        AppLogger.info("loadDeviceIcon","loadDeviceImage cost time = ${System.currentTimeMillis() - beginTime}")
                        view.setImageDrawable(resource)
                        onSuccess?.invoke()
                    }

                    // Nothing is cleared here, so the view keeps the drawable set by this load.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        AppLogger.error("loadDeviceIcon","loadDeviceImage onLoadFailed url = $url")
                        onFailure?.invoke()
                    }
                })
        }
    } else {
        val lottieAnimationView = view
        // 以 url 作为 tag，避免同一地址重复播放加载动画
        if (lottieAnimationView.getTag(ViewIds.lottieUrlTag) != url) {
            lottieAnimationView.setTag(ViewIds.lottieUrlTag, url)
            lottieAnimationView.playAnimation()
        }
        context.let {
            Glide.with(it)
                .load(url)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        AppLogger.info("loadDeviceIcon","loadDeviceImage lottie cost time = ${System.currentTimeMillis() - beginTime}")
                        // The loading animation is stopped before the drawable replaces its
                        // frames; on failure it keeps running.
                        lottieAnimationView.cancelAnimation()
                        lottieAnimationView.setImageDrawable(resource)
                        onSuccess?.invoke()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        AppLogger.error("loadDeviceIcon","loadDeviceImage lottie onLoadFailed url = $url")
                        onFailure?.invoke()
                    }
                })
        }
    }
}

/** Loads the image at url into imageView at the given size (loadDeviceIcon). */
fun loadUrlImage(
    context: Context?,
    imageView: ImageView?,
    url: String?,
    width: Int,
    height: Int,
    onFailure: (() -> Unit)? = null,
) = context.loadDeviceIcon(imageView, url, width, height, onFailure)

@SuppressLint("NewApi")
fun Context.isNetworkConnected(): Boolean {
    // A missing ConnectivityManager and the absence of an active network both yield false.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val info = connectivityManager?.activeNetworkInfo
    return info?.isConnected ?: false
}
