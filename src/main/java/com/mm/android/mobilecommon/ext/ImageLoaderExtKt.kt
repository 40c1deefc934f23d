/*
 * Loads a device image URL into an ImageView through Glide, caching both source and decoded data
 * on disk. Both overloads return at once on a null context or view. A LottieAnimationView goes
 * through a CustomTarget that stops its animation and swaps in the loaded drawable; any other view
 * gets Glide's direct into(view). The first overload keeps the view's current drawable as
 * placeholder and error image. The second takes an error resource instead and also shows it on a
 * Lottie view when the load fails.
 */
@file:JvmName("ImageLoaderExtKt")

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

fun Context?.loadDeviceImage(
    imageView: ImageView?,
    imageUrl: String?
) {
    if (this == null) {
        return
    }
    if (imageView == null){
        return
    }

    if (imageView is LottieAnimationView) {
        // Start time for the elapsed-milliseconds log written in onResourceReady.
        val start = System.currentTimeMillis()
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    LogUtil.i("blue", "loadDeviceImage cost time = ${System.currentTimeMillis() - start}" )
                    val lottieImageView = imageView as LottieAnimationView
                    // The posted runnable runs on the view's message queue after this callback
                    // returns. cancelAnimation stops any running Lottie animation before the
                    // static drawable replaces it.
                    lottieImageView.postDelayed({
                        lottieImageView.cancelAnimation()
                        lottieImageView.setImageDrawable(resource)
                    }, 0)
                }

                // On failure only a log line is written, and the Lottie view keeps whatever it was
                // showing.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                }
            })
    } else {
        // Passing the view's current drawable as both placeholder and error keeps it visible while
        // loading and after a failure, instead of blanking the view.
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
    if (this == null || imageView == null){
        return
    }
    if (imageView is LottieAnimationView) {
        val start = System.currentTimeMillis()
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    LogUtil.i("blue", "loadDeviceImage cost time = ${System.currentTimeMillis() - start}" )
                    val lottieImageView = imageView as LottieAnimationView
                    lottieImageView.postDelayed({
                        lottieImageView.cancelAnimation()
                        lottieImageView.setImageDrawable(resource)
                    }, 0)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.e("blue", "loadDeviceImage onLoadFailed url = $imageUrl")
                    // errorDrawable is the request's error image when Glide could resolve one.
                    // When it is null, the Lottie view is left as it was.
                    if (errorDrawable != null) {
                        val lottieImageView = imageView as LottieAnimationView
                        lottieImageView.cancelAnimation()
                        lottieImageView.setImageDrawable(errorDrawable)
                    }
                }
            })
    } else {
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(errResId)
            .into(imageView!!)
    }
}
