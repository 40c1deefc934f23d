/*
 * Loads an image URL into an ImageView with Glide, using a GIF request when the URL text contains
 * ".gif" and a plain drawable request otherwise. load first builds one RequestOptions for cache
 * and placeholder settings and clears any earlier request on the view. It then attaches a listener
 * that forwards Glide's failure or ready event to the optional callbacks. Both listeners return
 * false, so Glide still updates the view itself.
 */
package com.ralrevel.add_device.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * The return values of the RequestOptions setters are ignored; the settings rely on each call
 * changing the same newly created instance.
 */
@SuppressLint("CheckResult")
object ImageLoader {

    /**
     * 加载图片和 GIF 的方法，支持回调。
     *
     * @param context 上下文。
     * @param url 图片或 GIF 的 URL。
     * @param imageView 用于显示图片/GIF 的 ImageView。
     * @param placeholderResId 占位图资源ID，可选。
     * @param onSuccess 加载成功的回调，可选。
     * @param onFailure 加载失败的回调，可选。
     * @param disableCache 是否禁用缓存，默认为 false（即启用缓存）。
     */
    fun load(
        context: Context,
        url: String,
        imageView: ImageView,
        placeholderResId: Int? = null,
        onSuccess: (() -> Unit)? = null, // 添加成功回调
        onFailure: ((GlideException?) -> Unit)? = null, // 添加失败回调
        disableCache: Boolean = false // 添加控制缓存的参数
    ) {
        val requestOptions = RequestOptions()
        // With disableCache, both the memory and disk caches are skipped, so every call fetches
        // again. Otherwise DiskCacheStrategy.ALL keeps both the source data and the transformed
        // result on disk.
        if (disableCache) {
            // 禁用缓存
            requestOptions.skipMemoryCache(true)
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        } else {
            // 启用缓存
            requestOptions.skipMemoryCache(false)
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
        }

        // The same resource serves as both placeholder and error image, so a failed load leaves
        // the placeholder showing.
        placeholderResId?.let {
            requestOptions.placeholder(it)
            requestOptions.error(it)
        }

        // Clearing cancels any pending request on this view, so a late result for a previous URL
        // cannot overwrite the new one.
        Glide.with(imageView)
            .clear(imageView)

        // This is a plain substring match anywhere in the URL, so a query string or path segment
        // containing ".gif" also takes the GIF branch.
        if (url.contains(".gif")) {

            Glide.with(imageView)
                .asGif() // 指定加载 GIF
                .load(url) // 传递 GIF 的 URL
                .apply(requestOptions) // 应用请求选项
                .listener(GifRequestListener(onFailure, onSuccess)) // 添加请求监听器
                .into(imageView) // 设置目标 ImageView

        } else {

            Glide.with(imageView)
                .load(url) // 加载普通图片
                .apply(requestOptions) // 应用请求选项
                .listener(DrawableRequestListener(onFailure, onSuccess)) // 添加请求监听器
                .into(imageView) // 设置目标 ImageView
        }

    }

    //----------Glide的GIF 回调----------
    class GifRequestListener(
        private val onFailure: ((GlideException?) -> Unit)?,
        private val onSuccess: (() -> Unit)?
    ) : RequestListener<GifDrawable> {
        /**
         * Runs the failure callback with Glide's exception, which may be null.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            onFailure?.invoke(e)
            // Returning false lets Glide continue its normal handling and show the error drawable
            // in the target.
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide set the GifDrawable into the ImageView after the callback
            // runs.
            onSuccess?.invoke()
            return false
        }
    }


    //---------Glide的简单图片 回调----------
    class DrawableRequestListener(
        private val onFailure: ((GlideException?) -> Unit)?,
        private val onSuccess: (() -> Unit)?
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Forwards the failure to the optional callback before Glide applies the error
            // drawable.
            onFailure?.invoke(e)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The success callback fires when the resource is ready, before Glide sets the
            // drawable into the view.
            onSuccess?.invoke()
            return false
        }
    }

}
