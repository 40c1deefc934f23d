/*
 * Custom RelativeLayout button that reads a style number, label and icon from XML attributes, then
 * picks its background drawable and text colour from that style and builds its child views to
 * match. Styles 0 to 2 use the main background and colour, 3 to 5 the sub ones, and every other
 * value the sub2 ones. drawViewByStyle() throws away and recreates the TextView, ImageView and
 * DefaultButtonLoading on each call, anchoring the icon or loader left of the label by its
 * generated id. The colour must be chosen before a redraw, because createText() reads it, and
 * setButtonStyle() keeps that order.
 */
package com.mm.android.care.common.widget.button

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.mm.android.care.common.R
import com.mm.android.care.common.utils.getDp

/**
 * 统一button组件
 */
class HDButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Style values stored in style. Any value outside 0 to 5 falls into the else branches of the
     * two resource lookups and gets the sub2 look, while drawViewByStyle() adds no child at all
     * for it.
     */
    companion object{
        /**
         * 普通按钮
         */
        const val NORMAL = 0

        /**
         * 带有icon的按钮
         */
        const val WITH_ICON = 1

        /**
         * 带有loading的按钮
         */
        const val WITH_LOADING = 2

        /**
         * 普通辅助按钮
         */
        const val NORMAL_SUB = 3

        /**
         * 带有icon辅助按钮
         */
        const val WITH_ICON_SUB = 4

        /**
         * 带有loading辅助按钮
         */
        const val WITH_LOADING_SUB = 5

        /**
         * 第二种辅助按钮，不可用时半透明
         */
        const val NORMAL_SUB2 = 6
    }

    /**
     * Marker for style parameters. With SOURCE retention it is dropped at compile time, and
     * nothing checks that the Int passed is one of the constants.
     */
    @MustBeDocumented
    @Target(AnnotationTarget.FIELD,AnnotationTarget.FUNCTION,AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonStyle

    /**
     * Replaced by a new TextView on every drawViewByStyle(), which init calls, so it is set once
     * construction ends.
     */
    private lateinit var text :TextView

    /**
     * Created on every redraw even when the style does not add it, so setButtonIcon() always has a
     * target.
     */
    private lateinit var icon :ImageView

    /**
     * Like icon, recreated on each redraw but added only for the loading styles.
     */
    private lateinit var loading : DefaultButtonLoading

    /**
     * 文字颜色
     */
    @ColorRes
    private var textColor = R.color.HDUIColorW

    /**
     * 文字内容
     */
    private var textStr = ""

    /**
     * Default icon, replaced by the button_img attribute when present and kept across redraws,
     * since createIcon() reads it.
     */
    private var iconRes = R.mipmap.hd_icon_search

    private var style :Int = NORMAL

    init {
        // An absent button_img attribute keeps the field's initial icon here. The
        // TypedArray is read completely before recycle(), since it must not be touched afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.HDButton).apply {
            style = getInt(R.styleable.HDButton_button_style, NORMAL)
            textStr = getString(R.styleable.HDButton_button_text) ?: ""
            iconRes = getResourceId(R.styleable.HDButton_button_img,iconRes)
            recycle()
        }
        // Background and text colour are chosen here from the style read above. setButtonStyle()
        // repeats these two steps before rebuilding the children.
        setBackgroundResource(getBgResByStyle())
        // Must be assigned before drawViewByStyle() below, because createText() colours the label
        // from this field.
        getTxColorByStyle().apply {
            textColor = this
        }
        drawViewByStyle()
    }

    /**
     * Needs the label's id first: LEFT_OF txId puts the icon just before the text, with a 4dp gap,
     * while CENTER_IN_PARENT centres it vertically.
     */
    fun createIcon(txId :Int) : ImageView {
       return ImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.marginEnd = getDp(4)
                it.addRule(CENTER_IN_PARENT)
                it.addRule(LEFT_OF,txId)
            }
            setImageResource(iconRes)
        }
    }

    /**
     * Same anchoring as the icon, but with no end margin.
     */
    fun createProgress(txId :Int) :DefaultButtonLoading{
        return DefaultButtonLoading(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.addRule(CENTER_IN_PARENT)
                it.addRule(LEFT_OF,txId)
            }
        }
    }

    /**
     * Inside apply, text and id resolve to the new TextView's own properties, not this class's
     * fields. generateViewId() gives the id that the icon and loader anchor to, and textSize 15f
     * is in sp.
     */
    fun createText() : TextView{
        return TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.addRule(CENTER_IN_PARENT)
            }
            setTextColor(ContextCompat.getColor(context, textColor))
            textSize = 15f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = textStr
            id = generateViewId()
        }
    }

    fun drawViewByStyle(){
        // Clearing first keeps a style change from leaving old children behind.
        this.removeAllViews()
        // 每次重绘都重新创建子控件
        text = createText()
        icon = createIcon(text.id)
        loading = createProgress(text.id)
        when(style){
            NORMAL ,NORMAL_SUB , NORMAL_SUB2  -> {
                addView(text)
            }
            WITH_ICON ,WITH_ICON_SUB  -> {
                addView(icon)
                addView(text)
            }
            WITH_LOADING ,WITH_LOADING_SUB-> {
                addView(text)
                addView(loading)
                // INVISIBLE, unlike GONE, keeps the loader's space, so showing it later does not
                // shift the label.
                loading.visibility = INVISIBLE
            }
        }
    }

    fun getBgResByStyle() :Int{
        return when(style){
            NORMAL , WITH_ICON ,WITH_LOADING -> {
                return R.drawable.hd_button_bg_selector
            }
            NORMAL_SUB ,WITH_ICON_SUB , WITH_LOADING_SUB ->{
                R.drawable.hd_button_sub_bg_selector
            }
            else ->{
                return R.drawable.hd_button_sub2_bg_selector
            }
        }
    }

    fun getTxColorByStyle() :Int{
        return when(style){
            NORMAL , WITH_ICON ,WITH_LOADING -> {
                R.color.HDUIColorW
            }
            NORMAL_SUB ,WITH_ICON_SUB , WITH_LOADING_SUB ->{
                R.color.HDUIColorN8Picker
            }
            else ->{
                return R.color.HDUIColorMWPicker
            }
        }
    }

    fun setButtonIcon(@DrawableRes iconResId : Int){
        // Ignored for styles without an icon, and iconRes stays unchanged then. For example, after
        // setButtonIcon(x) on NORMAL and then setButtonStyle(WITH_ICON), the old icon is drawn.
        if((style == WITH_ICON || style == WITH_ICON_SUB) && iconRes != iconResId){
            iconRes = iconResId
            icon.setImageResource(iconRes)
        }
    }

    fun setButtonStyle(@ButtonStyle style : Int){
        // Passing the current style does nothing, so no redraw happens and the children are not
        // replaced.
        if(this.style != style){
            this.style = style
            setBackgroundResource(getBgResByStyle())
            textColor = getTxColorByStyle()
            drawViewByStyle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        this.apply {
            // Only NORMAL_SUB2 fades to 0.3 when disabled. Other styles leave alpha as it is and
            // rely on the background and colour selectors.
            if(style == NORMAL_SUB2){
                alpha = if(enabled) 1f else 0.3f
            }
        }
        super.setEnabled(enabled)
    }

    fun setLoadingVisibility(vis : Int){
        // Has no effect for the non-loading styles, whose loader is never added to the layout.
        if(style == WITH_LOADING || style == WITH_LOADING_SUB){
            loading.visibility = vis
        }
    }

    fun setTextStr(str :String){
        // Stored as well as shown so that a later redraw by setButtonStyle() keeps the label.
        textStr = str
        text.text = textStr
    }
}
