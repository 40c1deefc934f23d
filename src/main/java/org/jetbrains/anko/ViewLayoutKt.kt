package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Value for [View.setPadding].
 */
val View.padding: Int
    /**
     * @exclude
     */
    get() = throw PropertyWithoutGetterException("padding")

/**
 * Value for [View.setBackgroundDrawable].
 */
var View.backgroundDrawable: Drawable?
    /**
     * @exclude
     */
    get() = throw PropertyWithoutGetterException("backgroundDrawable")
    /**
     * @exclude
     */
    set(value) = setBackgroundDrawable(value)

/**
 * Value for [View.setPadding].
 */
var View.topPadding: Int
    /**
     * @exclude
     */
    get() = throw PropertyWithoutGetterException("topPadding")
    /**
     * @exclude
     */
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)
