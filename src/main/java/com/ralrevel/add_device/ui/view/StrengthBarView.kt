/*
 * Shows a three-segment strength bar whose colours follow a level, where each level is one of four
 * colour resource ids. The layout is inflated into this LinearLayout at construction and its three
 * line views are kept. The first colouring is posted, and every later setStrength call recolours
 * the segments directly.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.LayoutIds
import com.ralrevel.add_device.ViewIds

class StrengthBarView@JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var line1: View
    private lateinit var line2: View
    private lateinit var line3: View
    /**
     * Starts at the low colour id. setStrength stores any value here, even one it then ignores.
     */
    private var strength:Int = lowColor

    companion object levelColors {
        val lowColor = ColorRes.lowColor
        val midColor = ColorRes.midColor
        val highColor = ColorRes.highColor
        val fullColor = ColorRes.fullColor

    }

    init {
        initViews()
    }

    /**
     * 设置线条颜色
     */
    private fun setLineColor(view: View,color: Int){
        // A view without a background gets a plain colour fill. A view with a drawable is tinted
        // instead, so the drawable's shape is kept.
        if ( view.background ==null ){
            view.setBackgroundColor(ContextCompat.getColor(context,color))
        }else{
            view.background.setTint(ContextCompat.getColor(context,color))
        }
    }

    private fun initViews() {
        val rootView: View = LayoutInflater.from(context).inflate(LayoutIds.strengthBarLayout, this)
        line1 = rootView.findViewById(ViewIds.strengthLine1)
        line2 = rootView.findViewById(ViewIds.strengthLine2)
        line3 = rootView.findViewById(ViewIds.strengthLine3)


       // Posted, so this initial state runs after construction. It re-applies the last level set,
       // so a setStrength call made before it runs is kept.
       line1.post {
           setStrength(strength)
       }
    }

    fun setStrength(level: Int) {
        strength = level
        var setColor = lowColor
        // Levels map to segments as follows: low gives low, low, low; mid gives mid, low, low;
        // high gives high, high, low; full gives full on all three. Any other value leaves the
        // colours as they were.
        when(level){
            lowColor ->{
                setLineColor(line1,lowColor)
                setLineColor(line2,lowColor)
            }
            midColor ->{
                setLineColor(line1,midColor)
                setLineColor(line2,lowColor)
            }
            highColor ->{
                setLineColor(line1,highColor)
                setLineColor(line2,highColor)
            }
            fullColor ->{
                setColor = fullColor
                setLineColor(line1,fullColor)
                setLineColor(line2,fullColor)
            }
            else ->{return}
        }
        // The third segment stays at the low colour unless the level is full.
        setLineColor(line3,setColor)
    }

}
