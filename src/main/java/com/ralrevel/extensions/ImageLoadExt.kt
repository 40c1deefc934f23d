package com.ralrevel.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the remote image at [url] into [targetView] at [width] x [height]; if it can't be loaded,
 * runs [onFailed] (which sets a local resource instead).
 */
fun loadReRes(context: Context, targetView: ImageView, url: String, width: Int, height: Int, onFailed: () -> Unit) {
    Glide.with(context).load(url).override(width, height)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                onFailed()
                return true
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
        })
        .into(targetView)
}
