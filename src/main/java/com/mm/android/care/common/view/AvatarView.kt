/*
 * Draws an oval and then blends a fixed drawable onto it with X_FER_MODE, both placed at
 * IMAGE_PADDING with IMAGE_WIDTH size, inside an offscreen layer.
 */
package com.mm.android.care.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.mm.android.care.common.R
import com.mm.android.care.common.utils.bitmap

// IMAGE_WIDTH, IMAGE_PADDING and X_FER_MODE are declared once, in AvatarViewKt.kt.

class AvatarView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes the blend combine the bitmap with the oval alone, not with
        // whatever lies behind the view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawOval(
                IMAGE_PADDING,
                IMAGE_PADDING,
                IMAGE_PADDING + IMAGE_WIDTH,
                IMAGE_PADDING + IMAGE_WIDTH, paint)
        paint.xfermode = X_FER_MODE
        canvas.drawBitmap(context.bitmap(R.drawable.abc_vector_test, IMAGE_WIDTH),
                IMAGE_PADDING, IMAGE_PADDING, paint)
        // The mode is cleared so the next frame's oval is not drawn with the blend mode.
        paint.xfermode = null
        canvas.restoreToCount(layer)

    }
}
