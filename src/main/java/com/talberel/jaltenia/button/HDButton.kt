/*
 * Builds a RelativeLayout button whose children, text colour and background all depend on one of
 * seven style constants. The init block reads the style, text, icon, enabled flag and background
 * from XML attributes, then picks the text colour and builds the children. rebuildViews creates
 * new text, icon and loading views each time and adds only the ones the current style uses.
 * setButtonStyle repeats the background, colour and rebuild steps whenever the style changes. The
 * icon and loading setters act only in the styles that show those views.
 */
package com.talberel.jaltenia.button

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talberel.jaltenia.widgets.DefaultButtonLoading
import resources.BasePresenter2
import resources.ChannelSearchable
import resources.ColorRes2
import resources.PageTransitionAnim

class HDButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Styles 0 to 2 get the primary background and colour, 3 to 5 get ghost, and 6 or any other
     * value gets link.
     */
    companion object {
        const val STYLE_PRIMARY = 0
        const val STYLE_SECONDARY = 1
        const val STYLE_SECONDARY_LOADING = 2
        const val STYLE_GHOST = 3
        const val STYLE_GHOST_ICON = 4
        const val STYLE_GHOST_LOADING = 5
        const val STYLE_LINK = 6
    }

    private var style = STYLE_PRIMARY
    private var text = ""
    private var textColorRes = ColorRes2.primaryButtonText
    private var iconRes = BasePresenter2.defaultButtonIcon
    /**
     * These are assigned by rebuildViews from init, so they exist before any setter runs. The icon
     * and loading views are created even when the style does not add them.
     */
    private lateinit var textView: TextView
    private lateinit var iconView: ImageView
    private lateinit var loadingView: DefaultButtonLoading

    init {
        context.obtainStyledAttributes(attrs, ChannelSearchable.hdButton).apply {
            style = getInt(ChannelSearchable.hdButtonStyle, STYLE_PRIMARY)
            getString(ChannelSearchable.hdButtonText)?.let {
                text = it
            }
            // A missing attribute keeps the default icon.
            iconRes = getResourceId(ChannelSearchable.hdButtonIcon, iconRes)
            // Setting isEnabled calls the overridden setEnabled after style is already read, so a
            // disabled link-style button starts at alpha 0.3.
            isEnabled = getBoolean(ChannelSearchable.hdButtonEnabled, true)
            val bgRes = getResourceId(ChannelSearchable.hdButtonBackground, 0)
            // A background id of 0 means the attribute is unset, so the style's default background
            // is used.
            setBackgroundResource(if (bgRes == 0) getBgResByStyle() else bgRes)
            recycle()
        }
        // The text colour is chosen only after the attributes are read, because it depends on the
        // style.
        textColorRes = getTxColorByStyle()
        rebuildViews()
    }

    private fun getBgResByStyle(): Int = when (style) {
        STYLE_PRIMARY, STYLE_SECONDARY, STYLE_SECONDARY_LOADING -> PageTransitionAnim.primaryButtonBackground
        STYLE_GHOST, STYLE_GHOST_ICON, STYLE_GHOST_LOADING -> PageTransitionAnim.ghostButtonBackground
        else -> PageTransitionAnim.linkButtonBackground
    }

    fun getTxColorByStyle(): Int = when (style) {
        STYLE_PRIMARY, STYLE_SECONDARY, STYLE_SECONDARY_LOADING -> ColorRes2.primaryButtonText
        STYLE_GHOST, STYLE_GHOST_ICON, STYLE_GHOST_LOADING -> ColorRes2.ghostButtonText
        else -> ColorRes2.linkButtonText
    }

    /**
     * LEFT_OF the text id places the icon just left of the centred text.
     */
    fun createIconView(txId: Int) = ImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(CENTER_IN_PARENT)
            addRule(LEFT_OF, txId)
        }
        setImageResource(iconRes)
    }

    fun createLoadingView(txId: Int) = DefaultButtonLoading(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(CENTER_IN_PARENT)
            addRule(LEFT_OF, txId)
        }
    }

    fun createTextView() = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(CENTER_IN_PARENT)
        }
        setTextColor(ContextCompat.getColor(context, textColorRes))
        text = this@HDButton.text
        // A fresh generated id lets the icon and loading views anchor their LEFT_OF rules to this
        // text view; each rebuild assigns a new one.
        id = generateViewId()
    }

    fun rebuildViews() {
        removeAllViews()
        textView = createTextView()
        iconView = createIconView(textView.id)
        loadingView = createLoadingView(textView.id)
        // A style outside 0 to 6 matches no branch and adds no children.
        when (style) {
            STYLE_PRIMARY, STYLE_GHOST, STYLE_LINK -> {
                addView(textView)
            }
            STYLE_SECONDARY, STYLE_GHOST_ICON -> {
                addView(iconView)
                addView(textView)
            }
            STYLE_SECONDARY_LOADING, STYLE_GHOST_LOADING -> {
                addView(textView)
                addView(loadingView)
                // The loading view starts hidden until setLoadingVisibility shows it.
                loadingView.visibility = INVISIBLE
            }
        }
    }

    fun setButtonStyle(newStyle: Int) {
        // Passing the current style does nothing. A rebuild keeps the text and icon because both
        // live in fields.
        if (style != newStyle) {
            style = newStyle
            setBackgroundResource(getBgResByStyle())
            textColorRes = getTxColorByStyle()
            rebuildViews()
        }
    }

    fun getText() = text

    fun setTextStr(str: String) {
        text = str
        // The text is also stored in the field, so a later rebuild keeps it.
        textView.text = text
    }

    fun setButtonIcon(icon: Int) {
        // In other styles the call is ignored and iconRes stays the same, so switching to an icon
        // style later shows the earlier icon.
        if ((style == STYLE_SECONDARY || style == STYLE_GHOST_ICON) && iconRes != icon) {
            iconRes = icon
            iconView.setImageResource(iconRes)
        }
    }

    fun setLoadingVisibility(visibility: Int) {
        if (style == STYLE_SECONDARY_LOADING || style == STYLE_GHOST_LOADING) {
            loadingView.visibility = visibility
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the link style changes alpha on enable; other styles leave alpha as it is.
        if (style == STYLE_LINK) {
            alpha = if (enabled) 1F else 0.3F
        }
        super.setEnabled(enabled)
    }


}
