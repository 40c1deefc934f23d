/*
 * A vertical list of selectable rows built from PickerState items, styled by XML attributes read
 * once in init. setItems stores the items, and buildItemViews turns each item into a row whose
 * layout depends on selectMode: modes 0 and 2 put an indicator or radio icon before the title, and
 * modes 1 and 3 put the title, a flexible space and then a check or radio icon. Each icon creator
 * registers an ItemViewHolder in itemViews, which onItemClick and clearSelection later use to
 * restyle a row's title and icon together. Selected items are kept in two insertion-ordered sets,
 * one for enabled and one for disabled items; clicks change only the enabled set. setSelectMode
 * has to be called before setItems for the mode to affect the rows.
 */
package com.talberel.jaltenia.picker

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import util.DensityUtil
import u4.ChannelSelectCallback
import u4.ColorRes2
import u4.DefaultStyleRes
import u4.PageTransitionAnim
import picker.PickerState

class HDSelectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = DefaultStyleRes.selectLayoutStyle
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Modes 0 and 1 allow one choice, enforced by the require in buildItemViews and by
     * clearSelection on click; modes 2 and 3 allow many; any other value builds rows with no
     * children.
     */
    private var selectMode = 0
    private var titleAppearance: Int = 0
    private var subtitleAppearance: Int = 0
    private var cornerRadius: Float = 0f
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f
    /**
     * Assigned in init, falling back to a single-color list of defaultColor when the attribute is
     * absent.
     */
    private var backgroundTint: ColorStateList
    private var showDivider: Boolean = false
    private var marginLeft: Int = 0
    private var marginTop: Int = 0
    private var marginRight: Int = 0
    private var marginBottom: Int = 0
    /**
     * Used only to paint the dividers.
     */
    private val selectedColor =
        ContextCompat.getColor(context, ColorRes2.colorDivider)
    private val defaultColor =
        ContextCompat.getColor(context, ColorRes2.colorDefault)
    /**
     * LinkedHashSet keeps the order in which items were selected and ignores repeated adds of an
     * equal item.
     */
    private val selectedEnabledItems = LinkedHashSet<PickerState>()
    /**
     * Filled only while rows are built; clicks never add to it or remove from it.
     */
    private val selectedDisabledItems = LinkedHashSet<PickerState>()
    /**
     * Keyed by item, so building rows again with equal items replaces their holders.
     */
    private val itemViews = HashMap<PickerState, ItemViewHolder>()
    private val allItems = ArrayList<PickerState>()
    /**
     * 12 dp in pixels, reused for the icon end margin, the row padding and the divider inset.
     */
    private val iconMargin = DensityUtil.dpToPx(12)

    init {
        orientation = VERTICAL
        // The TypedArray must be recycled (done below) once every attribute has been read.
        val typedArray = context.obtainStyledAttributes(
            attrs, ChannelSelectCallback.selectLayout, defStyle, 0
        )
        selectMode = typedArray.getInt(ChannelSelectCallback.selectLayoutMode, 0)
        titleAppearance = typedArray.getResourceId(ChannelSelectCallback.selectLayoutTitleAppearance, android.R.style.TextAppearance)
        subtitleAppearance = typedArray.getResourceId(ChannelSelectCallback.selectLayoutSubtitleAppearance, android.R.style.TextAppearance_Small)
        cornerRadius = typedArray.getDimension(ChannelSelectCallback.selectLayoutCornerRadius, 0f)
        strokeColor = typedArray.getColor(ChannelSelectCallback.selectLayoutStrokeColor, defaultColor)
        // Dividers are shown unless the attribute turns them off.
        showDivider = typedArray.getBoolean(ChannelSelectCallback.selectLayoutShowDivider, true)
        marginLeft = typedArray.getDimension(ChannelSelectCallback.selectLayoutMarginLeft, 0f).toInt()
        marginTop = typedArray.getDimension(ChannelSelectCallback.selectLayoutMarginTop, 0f).toInt()
        marginRight = typedArray.getDimension(ChannelSelectCallback.selectLayoutMarginRight, 0f).toInt()
        marginBottom = typedArray.getDimension(ChannelSelectCallback.selectLayoutMarginBottom, 0f).toInt()
        strokeWidth = typedArray.getDimension(ChannelSelectCallback.selectLayoutStrokeWidth, 0f)
        backgroundTint = typedArray.getColorStateList(ChannelSelectCallback.selectLayoutBackgroundTint)
            ?: ColorStateList.valueOf(defaultColor)
        typedArray.recycle()
        // The outer background takes strokeColor and cornerRadius, while each row's background
        // takes backgroundTint and strokeWidth.
        background = ClipRect(
            ColorStateList.valueOf(strokeColor), cornerRadius
        )
    }

    /**
     * The check icon stays INVISIBLE rather than GONE when unselected, so it keeps its space at
     * the row end.
     */
    private fun createCheckIcon(item: PickerState, titleView: View): View {
        return ImageView(context).apply {
            val params = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
            params.marginEnd = iconMargin
            layoutParams = params
            setImageResource(PageTransitionAnim.checkIcon)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            visibility = if (isSelected) VISIBLE else INVISIBLE
            itemViews[item] = ItemViewHolder(titleView, this)
        }
    }

    private fun buildItemViews(items: List<PickerState>) {
        items.withIndex().forEach { (index, item) ->
            // 主容器
            val linearLayout = LinearLayout(context).apply {
                layoutParams = MarginLayoutParams(
                    MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = this@HDSelectLayout.marginLeft
                    topMargin = this@HDSelectLayout.marginTop
                    rightMargin = this@HDSelectLayout.marginRight
                    bottomMargin = this@HDSelectLayout.marginBottom
                }
                gravity = Gravity.CENTER_VERTICAL
                isEnabled = item.isEnabled
                background = ClipRect(
                    backgroundTint, strokeWidth
                )
                // The padding leaves the end side at 0, so the trailing icon's own end margin sets
                // the gap there.
                setPaddingRelative(iconMargin, iconMargin, 0, iconMargin)
            }
            // Items that arrive already selected are sorted into the enabled or disabled set.
            if (item.isSelected) {
                if (item.isEnabled) {
                    selectedEnabledItems
                } else {
                    selectedDisabledItems
                }.add(item)
            }
            // Runs after each add, so in modes 0 and 1 the second selected enabled item throws
            // IllegalArgumentException; with A selected and enabled plus B selected and disabled
            // the check passes.
            require(!((selectMode == 0 || selectMode == 1) && selectedEnabledItems.size > 1)) {
                "You can't select more than one item with single mode!"
            }
            val titleView = createTitleView(item)
            when (selectMode) {
                0 -> {
                    linearLayout.addView(createIndicatorIcon(item, titleView))
                    linearLayout.addView(titleView)
                }

                1 -> {
                    linearLayout.addView(titleView)
                    linearLayout.addView(createSpace())
                    linearLayout.addView(
                        createCheckIcon(item, titleView)
                    )
                }

                2 -> {
                    linearLayout.addView(createRadioIcon(item, titleView))
                    linearLayout.addView(titleView)
                }

                3 -> {
                    linearLayout.addView(titleView)
                    linearLayout.addView(createSpace())
                    linearLayout.addView(createRadioIcon(item, titleView))
                }
            }
            // A row with isEnabled false takes touches without running its click, so taps on
            // disabled items do not reach onItemClick.
            linearLayout.setOnClickListener{ v -> onItemClick(item, this, v) }
            addView(linearLayout)
            // Dividers go only between rows; three items give two dividers.
            if (showDivider && index < items.lastIndex) {
                addView(createDivider())
            }
        }
    }

    /**
     * The item's flag is flipped first. If the item becomes selected, the others are cleared and
     * the item is added afterwards, so clearSelection does not deselect it too. If it becomes
     * unselected, it falls through to the removal at the end.
     */
    private fun onItemClick(
        item: PickerState,
        selectLayout: HDSelectLayout,
        v: View?
    ) {
            item.isSelected = !(item.isSelected)
            when (selectLayout.selectMode) {
                // Indicator mode example: tapping A while B is selected marks A,
                // clearSelection(false) unmarks B but leaves its icon visible, and then A is
                // recorded as the only selection.
                0 -> {
                    selectLayout.itemViews[item]?.setSelected(item.isSelected)
                    if (item.isSelected) {
                        selectLayout.clearSelection(false)
                        selectLayout.selectedEnabledItems.add(item)
                        return
                    }
                }

                1 -> {
                    // Check mode also hides the tapped item's icon when it is unselected, and
                    // clearSelection(true) hides the other icons.
                    selectLayout.itemViews[item].apply {
                        this?.setSelected(item.isSelected)
                        this?.iconView?.visibility = if (item.isSelected) VISIBLE else INVISIBLE
                    }
                    if (item.isSelected) {
                        selectLayout.clearSelection(true)
                        selectLayout.selectedEnabledItems.add(item)
                        return
                    }
                }

                else -> {
                    // Multi-choice modes only toggle the tapped item and never touch other
                    // selections.
                    selectLayout.itemViews[item]?.setSelected(item.isSelected)
                    if (item.isSelected) {
                        selectLayout.selectedEnabledItems.add(item)
                        return
                    }
                }
            }
            // Reached only when the tap deselected the item.
            selectLayout.selectedEnabledItems.remove(item)
        }

    /**
     * The radio icon stays visible in every state; its selected state alone shows whether the item
     * is chosen.
     */
    private fun createRadioIcon(
        item: PickerState,
        titleView: View
    ): View {
        return ImageView(context).apply {
            val params = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
            params.marginEnd = iconMargin
            layoutParams = params
            setImageResource(PageTransitionAnim.radioIcon)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            itemViews[item] = ItemViewHolder(titleView, this)
        }
    }

    private fun createIndicatorIcon(
        item: PickerState,
        titleView: View
    ): View {
        return ImageView(context).apply {
            val params = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)
            params.marginEnd = iconMargin
            layoutParams = params
            setImageResource(PageTransitionAnim.indicatorIcon)
            isSelected = item.isSelected
            isEnabled = item.isEnabled
            itemViews[item] = ItemViewHolder(titleView, this)
        }
    }

    /**
     * Returns the bare title when the item has no content. Otherwise it returns a vertical wrapper
     * holding the title and a subtitle 4 dp below it. The returned view is what the ItemViewHolder
     * selects, and a wrapper passes its selected state on to both texts.
     */
    private fun createTitleView(item: PickerState): View {
        val titleView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            TextViewCompat.setTextAppearance(
                this, titleAppearance
            )
            text = item.title
            isEnabled = item.isEnabled
            isSelected = item.isSelected
        }
        if (item.content.isNullOrEmpty()) {
            return titleView
        }
        // 标题与副标题
        val subtitleView = TextView(context).apply {
            layoutParams = MarginLayoutParams(
                MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DensityUtil.dpToPx(4)
            }
            TextViewCompat.setTextAppearance(
                this, subtitleAppearance
            )
            text = item.content
            isEnabled = item.isEnabled
        }
        val titleLayout = LinearLayout(context)
        titleLayout.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
        }
        titleLayout.addView(titleView)
        titleLayout.addView(subtitleView)
        return titleLayout
    }

    /**
     * A 1 dp line inset from the start by iconMargin.
     */
    private fun createDivider(): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(1)
            ).apply {
                marginStart = iconMargin
            }
            setBackgroundColor(selectedColor)
        }
    }

    /**
     * Clears only the enabled set; disabled pre-selected items stay selected. hideIcon picks
     * whether the cleared icons become INVISIBLE or VISIBLE.
     */
    private fun clearSelection(hideIcon: Boolean) {
        if (selectedEnabledItems.isNotEmpty()) {
            selectedEnabledItems.forEach { item ->
                itemViews[item]?.setSelected(false)
                itemViews[item]?.iconView?.visibility = if (hideIcon) View.INVISIBLE else View.VISIBLE
                item.isSelected = false
            }
            selectedEnabledItems.clear()
        }
    }

    /**
     * Zero width with weight 1 takes up all leftover width, which pushes the following icon to the
     * row end.
     */
    private fun createSpace(): Space {
        return Space(context).apply {
            val layoutParams = LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            this.layoutParams = layoutParams
        }
    }

    /**
     * Returns a new list each call: enabled items in the order they were selected, then disabled
     * ones.
     */
    fun getSelectList():List<PickerState>{
        val ret = arrayListOf<PickerState>()
        if(selectedEnabledItems.isNotEmpty()){
            ret.addAll(selectedEnabledItems)
        }
        if(selectedDisabledItems.isNotEmpty()){
            ret.addAll(selectedDisabledItems)
        }
        return ret
    }
    fun getEnabledSelectList():List<PickerState>{
        return selectedEnabledItems.toList()
    }
    fun getDisabledSelectList():List<PickerState>{
        return selectedDisabledItems.toList()
    }

    /**
     * Returns this so it can be chained before setItems.
     */
    fun setSelectMode(itemType:Int) : HDSelectLayout {
        this.selectMode = itemType
        return this
    }

    /**
     * The unchecked cast is harmless because T is bounded by PickerState; allItems is kept for
     * onSaveInstanceState.
     */
    fun <T : PickerState> setItems(items: List<T>) : HDSelectLayout {
        allItems.clear()
        allItems.addAll(items as List<PickerState>)
        buildItemViews(items)
        return this
    }

    companion object

    /**
     * Pairs a row's title and icon so that one setSelected call updates both.
     */
    class ItemViewHolder(tvTitle: View, ivIcon: View) {
        private val titleView: View
        val iconView: View
        private var selected = false

        init {
            titleView = tvTitle
            iconView = ivIcon
        }

        fun setSelected(value: Boolean) {
            titleView.isSelected = value
            iconView.isSelected = value
            this.selected = value
        }
    }

    /**
     * writeToParcel writes only the parent state, so createFromParcel rebuilds an object whose
     * items is null.
     */
    class SavedState : BaseSavedState {
        var items: ArrayList<PickerState>? =
            null
        private val superState: Parcelable?

        constructor(superState: Parcelable?) : super(superState) {
            this.superState = superState
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel.readParcelable(SavedState::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        // Stores a reference to allItems itself, not a copy.
        savedState.items = allItems
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // The rows are rebuilt from the saved items before the parent state is restored.
            if (state.items != null) setItems(state.items!!)
        }
        super.onRestoreInstanceState(state)
    }
}
