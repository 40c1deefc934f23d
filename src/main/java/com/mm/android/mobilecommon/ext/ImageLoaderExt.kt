/*
 * Extension functions on a nullable Context that load a device image URL through Glide, with full
 * disk caching, into an ImageView. Both overloads return early when the context or the view is
 * null. A LottieAnimationView gets the result through a CustomTarget, which logs how long the load
 * took and then stops the animation before showing the drawable. Any other view gets the Glide
 * request directly. The second overload adds an optional error resource id.
 */
package com.mm.android.mobilecommon.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mm.android.mobilecommon.utils.LogUtil

/**
 * 加载设备图片封面
 *
 * @param imageView
 * @param imageUrl
 */
fun Context?.loadDeviceImage(imageView: ImageView?, imageUrl: String?) {
    this ?: return
    imageView ?: return

    // A Lottie view is not handed to Glide as the target, so its animation can be cancelled before
    // the loaded drawable is set by hand.
    if (imageView is LottieAnimationView) {
        val startTime = System.currentTimeMillis()
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                    LogUtil.i("blue", "loadDeviceImage cost time = ${System.currentTimeMillis() - startTime}")
                    (imageView as LottieAnimationView).run {
                        // A delay of 0 still queues the swap on the view's message queue, so it
                        // runs after this callback returns rather than inside it.
                        postDelayed({
                            cancelAnimation()
                            imageView.setImageDrawable(resource)
                        }, 0)
                    }
                }

                // On failure the Lottie view is left as it is, still animating; only the URL is
                // logged.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                }

            })
    } else {
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(imageView.drawable)
            .placeholder(imageView.drawable)
            .into(imageView)
    }

}

fun Context?.loadDeviceImage(
    imageView: ImageView?,
    imageUrl: String?,
    errResId: Int?
) {
    this ?: return
    imageView ?: return

    if (imageView is LottieAnimationView) {
        val startTime = System.currentTimeMillis()
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId ?: 0)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                    LogUtil.i("blue", "loadDeviceImage cost time = ${System.currentTimeMillis() - startTime}")
                    (imageView as LottieAnimationView).run {
                        postDelayed({
                            cancelAnimation()
                            imageView.setImageDrawable(resource)
                        }, 0)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                    // Unlike the success path, the error drawable is applied at once without
                    // posting, and only when Glide supplies one.
                    if (errorDrawable != null) {
                        (imageView as LottieAnimationView).cancelAnimation()
                        imageView.setImageDrawable(errorDrawable)
                    }
                }
            })
    } else {
        // Unlike the first overload, no placeholder is set, and the error image comes from
        // errResId instead of the view's current drawable.
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId ?: 0)
            .into(imageView)
    }
}
