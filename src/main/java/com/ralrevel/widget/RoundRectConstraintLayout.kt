/*
 * A ConstraintLayout that rounds its corners through a delegate. The delegate is
 * RoundRectOutlineImpl when DeviceHelper.isSdk32OrAbove() is true and RoundRectCanvasImpl
 * otherwise.
 */
package com.ralrevel.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrevel.utils.DeviceHelper

open class RoundRectConstraintLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val roundRectImpl: RoundRectDelegate by lazy {
        if(DeviceHelper.isSdk32OrAbove()){
            RoundRectOutlineImpl(this)
        }else{
            RoundRectCanvasImpl(this)
        }
    }

    /**
     * Reading roundRectImpl here creates the delegate during construction, so the XML attributes
     * are loaded before the first draw.
     */
    init {
        roundRectImpl.loadAttributes(attrs)
    }

    override fun draw(canvas: Canvas) {
        // The delegate decides how super.draw runs, receiving it as a block.
        roundRectImpl.clipAndDraw(canvas){
            super.draw(canvas)
        }
    }

    fun setRadius(radiusDp:Int) {
        roundRectImpl.setRadius(radius = radiusDp)
    }
}
