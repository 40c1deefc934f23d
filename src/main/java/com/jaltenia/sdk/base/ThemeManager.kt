/*
 * Serves theme colors app-wide: each ColorProvider getter forwards to currentProvider, which
 * starts as a default provider that resolves ColorIds resources through the stored application
 * context. init must run before any color getter is called, because the default provider calls
 * requireContext, and reading the lateinit context before init throws
 * UninitializedPropertyAccessException.
 */
package com.jaltenia.sdk.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import designres.ColorIds

@SuppressLint("StaticFieldLeak")
object ThemeManager : ColorProvider {
    private var colorProvider: ColorProvider = object : ColorProvider {
        override fun primaryColor(): Int = ContextCompat.getColor(requireContext(), ColorIds.color_primary)
        override fun accentColor(): Int = ContextCompat.getColor(requireContext(), ColorIds.color_accent)
        override fun strokeColor(): Int = ContextCompat.getColor(requireContext(), ColorIds.color_stroke)
        override fun disabledColor(): Int = ContextCompat.getColor(requireContext(), ColorIds.color_disabled)
    }

    /**
     * Nothing in this object reassigns this, so every getter goes to colorProvider.
     */
    private var currentProvider: ColorProvider = colorProvider

    private lateinit var context: Context

    fun requireContext(): Context {
        return context
    }

    override fun primaryColor(): Int = currentProvider.primaryColor()

    override fun accentColor(): Int = currentProvider.accentColor()

    override fun strokeColor(): Int = currentProvider.strokeColor()

    override fun disabledColor(): Int = currentProvider.disabledColor()

    fun init(application: Application) {
        context = application.applicationContext
    }
}
