/*
 * Hooks into Glide's component setup: each time Glide builds its registry, the BitmapModel and
 * Bitmap classes and a new BitmapModelLoaderFactory are passed to it.
 */
package com.galtedex.core.utils.glide

import glidemodule.AppModuleBase
import imageloader.BitmapModel
import imageloader.BitmapModelLoaderFactory
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

class MyGlideModule : AppModuleBase() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.b(BitmapModel::class.java, Bitmap::class.java, BitmapModelLoaderFactory())
    }
}
