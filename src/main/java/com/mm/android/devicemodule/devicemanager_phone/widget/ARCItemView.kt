/*
 * Renders a selectable row with an icon, a title, an optional tip and one of two indicators: a
 * check mark when the checkable attribute is true, otherwise a radio icon. Attributes are read
 * once in init, which also fixes which indicator is visible. Afterwards setSelected drives both
 * indicators' selected flags and drawables together, isSelected reads back only the visible one,
 * and setEnabled swaps the radio drawable for a disabled image.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.devicemodule.R

@SuppressLint("Recycle", "CustomViewStyleable")
class ARCItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var tipView: TextView? = null
    private var checkMark: ImageView? = null
    private var radioIcon: ImageView? = null
    private var checkable: Boolean = false

    override fun isSelected(): Boolean {
        // The selection lives on the indicator child views, not on this layout, so it is read from
        // whichever indicator matches checkable. If that view is missing, the answer is false.
        return if (checkable) checkMark?.isSelected ?: false else radioIcon?.isSelected ?: false
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_arc_view_table_item_checkmark, this)
        iconView = findViewById(R.id.icon)
        titleView = findViewById(R.id.title)
        tipView = findViewById(R.id.tip)
        checkMark = findViewById(R.id.checkmark)
        radioIcon = findViewById(R.id.radio_icon)

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ArcItemView)
        iconView?.setImageResource(typeArray.getResourceId(R.styleable.ArcItemView_icon, 0))
        titleView?.text = typeArray.getString(R.styleable.ArcItemView_title) ?: ""
        val tip = typeArray.getString(R.styleable.ArcItemView_tip).orEmpty()
        if (TextUtils.isEmpty(tip)) {
            tipView?.visibility = GONE
        } else {
            tipView?.text = typeArray.getString(R.styleable.ArcItemView_tip) ?: ""
        }

        // checkable defaults to false, so an item without the attribute shows the radio icon and
        // hides the check mark.
        checkable = typeArray.getBoolean(R.styleable.ArcItemView_checkable, false)
        typeArray.recycle()

        checkMark?.visibility = if (checkable) View.VISIBLE else View.GONE
        radioIcon?.visibility = if (!checkable) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioIcon?.isEnabled = enabled
        checkMark?.isEnabled = enabled
        // Disabled takes priority over selection: a selected radio item that is disabled shows
        // radio_disabled. Re-enabling restores radio_selected or radio_normal from the radio's own
        // selected flag. The check mark changes only its enabled state, not its drawable.
        radioIcon?.setImageResource(
            if (!enabled) R.drawable.radio_disabled
            else if (radioIcon?.isSelected == true) R.drawable.radio_selected
            else R.drawable.radio_normal
        )
    }

    /**
     * Both indicators are updated whichever one is visible, so switching checkable would not leave
     * a stale state. super.setSelected is not called, which is why isSelected is overridden to
     * read the child views.
     */
    override fun setSelected(selected: Boolean) {
        radioIcon?.isSelected = selected
        radioIcon?.setImageResource(if (selected) R.drawable.radio_selected else R.drawable.radio_normal)
        checkMark?.isSelected = selected
        checkMark?.setImageResource(if (selected) R.drawable.checkmark_selected else R.drawable.checkmark_normal)
    }

    fun setText(resId: Int) {
        this.titleView?.setText(resId)
    }

    fun setText(res: String) {
        this.titleView?.setText(res)
    }
}
