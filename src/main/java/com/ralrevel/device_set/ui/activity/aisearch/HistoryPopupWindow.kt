/*
 * Shows search history either as a PopupWindow or inside a caller-supplied parent view, as a text
 * list or a three-column image grid. setHistoryData stores the full lists, and applyFilter copies
 * the matching entries into the lists the two adapters hold. The switch button flips gridMode,
 * which swaps the layout manager, adapter and spacing decoration, then refreshes the empty label.
 * A long press on an item opens an anchored confirm popup whose tap runs the matching remove
 * callback. When embeddedParent is given, showing, dismissing and isShowing all work through that
 * parent's visibility instead of the window.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.jaltenia.sdk.widget.popwindownew.HuaPopWindowV3Style
import com.jaltenia.sdk.widget.popwindownew.PopWindowV3
import com.galtedex.core.utils.clickWithTrigger
import resources4.DimenIds
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.StringIds
import resources4.StringRes2
import resources4.ViewIds

/**
 * If embeddedParent is non-null, the content view is added to it during construction and this
 * PopupWindow never receives a content view. The two remove callbacks default to null, so a long
 * press still opens the confirm popup but confirming removes nothing.
 */
class HistoryPopupWindow(
    private val context: Context,
    private val onHistoryItemClick: (String) -> Unit,
    private val onClearHistory: () -> Unit,
    private val hostPage: HostPage,
    private val onHistoryImageClick: ((AISearchHistoryDataManager.HistoryImageItem) -> Unit)?,
    private val onRemoveTextHistory: ((String) -> Unit)? = null,
    private val onRemoveImageHistory: ((AISearchHistoryDataManager.HistoryImageItem) -> Unit)? = null,
    private val embeddedParent: ViewGroup? = null
) : PopupWindow() {

    /**
     * Picks the text-row history icon by name and sets its size: 32dp for AI_SEARCH, 24dp for
     * AI_SEARCH_RESULT.
     */
    enum class HostPage {
        AI_SEARCH,
        AI_SEARCH_RESULT
    }

    /**
     * The adapters are built on these exact list instances, so applyFilter clears and refills them
     * in place rather than assigning new lists.
     */
    private val textHistory = ArrayList<String>()
    private val imageHistory = ArrayList<AISearchHistoryDataManager.HistoryImageItem>()
    /**
     * Full history from the last setHistoryData call; updateEmptyStateVisibility also reads it to
     * tell "no match" apart from "no history".
     */
    private val allTextHistory = ArrayList<String>()
    private val allImageHistory = ArrayList<AISearchHistoryDataManager.HistoryImageItem>()

    /**
     * Kept so that setHistoryData can reapply the current filter to newly supplied data.
     */
    private var keyword: String = ""

    /**
     * false shows the text list, true the image grid; the adapter, switch icon and empty label are
     * all chosen from it.
     */
    private var gridMode = false

    private var emptyView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var switchButton: ImageView? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * The confirm popup currently on screen, held so a later long press can dismiss it before
     * opening another.
     */
    private var popup: PopWindowV3? = null

    /**
     * A tap forwards the tapped text and then closes the history view.
     */
    private val textAdapter: HistoryTextAdapter by lazy {
        HistoryTextAdapter(textHistory).apply {
            setOnItemClickListener { _, _, position ->
                onHistoryItemClick(textHistory[position])
                dismiss()
            }
            // The index is checked because the list may have been refilled since binding;
            // returning true consumes the long press.
            setOnItemLongClickListener { _, view, position ->
                if (position in textHistory.indices) {
                    val item = textHistory[position]
                    showAnchoredPopup(view) {
                        onRemoveTextHistory?.invoke(item)
                    }
                }
                true
            }
        }
    }

    private val imageAdapter: HistoryImageAdapter by lazy {
        HistoryImageAdapter(imageHistory).apply {
            // This adapter-level tap reports an empty string and does not pass on the image item.
            setOnItemClickListener { _, _, position ->
                imageHistory[position]
                onHistoryItemClick("")
                dismiss()
            }
            setOnItemLongClickListener { _, view, position ->
                if (position in imageHistory.indices) {
                    val item = imageHistory[position]
                    showAnchoredPopup(view) {
                        onRemoveImageHistory?.invoke(item)
                    }
                }
                true
            }
        }
    }

    /**
     * The lists and lazy adapters are declared above this block, so they already exist when
     * updateHistoryAdapter reads them.
     */
    init {
        initPopupWindow()
    }

    fun resetState() {
        gridMode = false
        recyclerView?.let { updateHistoryAdapter(it) }
        switchButton?.let { updateSwitchButton(it) }
        updateEmptyStateVisibility()
    }

    /**
     * An empty text list can come from the filter, while the image list is never filtered, so in
     * grid mode "no match" appears only if allImageHistory is non-empty and imageHistory is empty.
     */
    private fun updateEmptyStateVisibility() {
        val emptyLabel = emptyView ?: return
        val currentList = if (gridMode) imageHistory else textHistory
        val isEmpty = currentList.isEmpty()
        if (isEmpty) {
            emptyLabel.visibility = View.VISIBLE
            val hasAllHistory = if (gridMode) allImageHistory.isNotEmpty() else allTextHistory.isNotEmpty()
            emptyLabel.text = context.getString(
                if (hasAllHistory) StringIds.historyNoMatch else StringIds.historyEmpty
            )
        } else {
            emptyLabel.visibility = View.GONE
        }
        emptyLabel.clickWithTrigger {  }
        recyclerView?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The old decoration is removed first; otherwise each switch to grid mode would add another
     * one and the offsets would pile up.
     */
    private fun updateHistoryAdapter(recyclerView: RecyclerView) {
        val currentDecoration = itemDecoration
        if (currentDecoration != null) {
            recyclerView.removeItemDecoration(currentDecoration)
            itemDecoration = null
        }
        if (gridMode) {
            // The dp constant is converted to pixels, for example 8dp at density 3 gives 24px.
            val spacingPx = (context.resources.displayMetrics.density * HISTORY_GRID_VERTICAL_SPACING).toInt()
            val spanCount = HISTORY_GRID_COLUMN_COUNT
            recyclerView.layoutManager = RowSpacingGridLayoutManager(
                context,
                spanCount = spanCount,
                rowSpacing = spacingPx
            )
            recyclerView.adapter = imageAdapter
            recyclerView.setHasFixedSize(false)
            // 按列、按行均分间距
            itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: android.graphics.Rect,
                    view: android.view.View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    if (childAdapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    val totalItems = state.itemCount
                    if (totalItems <= 0) {
                        return
                    }
                    // Spreads spacingPx across the columns: with 24px and 3 columns, column 0 gets
                    // left 0 and right 16, column 1 gets 8 and 8, and column 2 gets 16 and 0.
                    val column = childAdapterPosition % spanCount
                    outRect.left = spacingPx * column / spanCount
                    outRect.right = spacingPx - spacingPx * (column + 1) / spanCount
                    val row = childAdapterPosition / spanCount
                    // Ceiling division, so 7 items in 3 columns gives 3 rows.
                    val rowCount = (totalItems + spanCount - 1) / spanCount
                    if (rowCount <= 0) {
                        outRect.top = 0
                        outRect.bottom = 0
                        return
                    }
                    // Uses the same split over rows: with 24px and 3 rows, row 0 gets top 0 and
                    // bottom 16, row 1 gets 8 and 8, and row 2 gets 16 and 0.
                    outRect.top = spacingPx * row / rowCount
                    outRect.bottom = spacingPx - spacingPx * (row + 1) / rowCount
                }
            }.also { recyclerView.addItemDecoration(it) }
        } else {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = textAdapter
            recyclerView.setHasFixedSize(false)
        }
    }

    private fun updateSwitchButton(imageView: ImageView) {
        imageView.setImageResource(
            if (gridMode) StringRes2.historySwitchGridMode else StringRes2.historySwitchTextMode
        )
    }

    /**
     * Only the text entries are filtered, by a case-insensitive substring match, and a blank
     * keyword keeps them all; every image entry is always copied. The return value reports only
     * whether any text matched.
     */
    private fun applyFilter(keyword: String): Boolean {
        textHistory.clear()
        imageHistory.clear()

        val filteredTexts = if (keyword.isBlank()) {
            allTextHistory
        } else {
            allTextHistory.filter { it.contains(keyword, ignoreCase = true) }
        }
        textHistory.addAll(filteredTexts)
        imageHistory.addAll(allImageHistory)

        textAdapter.notifyDataSetChanged()
        imageAdapter.notifyDataSetChanged()
        updateEmptyStateVisibility()
        return filteredTexts.isNotEmpty()
    }

    inner class HistoryTextAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.historyTextItem, data) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(ViewIds.historyText, item)
            val imageView = holder.getView<ImageView>(ViewIds.historyIcon)

            // getIdentifier returns 0 when no mipmap has that name, and the takeIf check then
            // selects the default icon.
            val resourceId = context.resources.getIdentifier(
                when (hostPage) {
                    HostPage.AI_SEARCH -> "smb_icon_aisearch_history_32"
                    HostPage.AI_SEARCH_RESULT -> "smb_icon_aisearch_history_24"
                },
                "mipmap",
                context.packageName
            ).takeIf { it != 0 } ?: StringRes2.historyDefaultIcon

            val sizeDp = if (hostPage == HostPage.AI_SEARCH) 32 else 24
            // Adding 0.5 before truncating rounds to the nearest pixel, for example 24dp at
            // density 2.75 gives 66.5, which becomes 66.
            val sizePx = (sizeDp * context.resources.displayMetrics.density + 0.5f).toInt()
            imageView.layoutParams = imageView.layoutParams.apply {
                width = sizePx
                height = sizePx
            }

            imageView.setImageResource(resourceId)
        }
    }

    inner class HistoryImageAdapter(data: MutableList<AISearchHistoryDataManager.HistoryImageItem>) :
        BaseQuickAdapter<AISearchHistoryDataManager.HistoryImageItem, BaseViewHolder>(
            LayoutIds.historyImageItem,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: AISearchHistoryDataManager.HistoryImageItem) {
            // Strips the URI scheme so BitmapFactory receives a plain file path.
            val imagePath = if (item.imagePath.startsWith("file://")) {
                item.imagePath.removePrefix("file://")
            } else {
                item.imagePath
            }

            val imageView = holder.getView<ImageView>(ViewIds.historyImage)
            if (imageView is ShapeableImageView) {
                val radius = context.resources.getDimension(resources4.DimenIds.historyImageCorner)
                imageView.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()
            }
            imageView.setImageDrawable(null)

            val bitmap = if (imagePath.isNotEmpty() && (imagePath.startsWith("/") || item.imagePath.startsWith("file://"))) {
                BitmapFactory.decodeFile(imagePath)
            } else {
                null
            }

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            } else {
                imageView.setImageResource(resources4.DrawableIds.historyImagePlaceholder)
            }

            // -1 is passed to the mapper when the item has no object info.
            val typeId = item.detectItem.objectInfo?.objectType ?: -1

            holder.getView<ImageView>(ViewIds.historyTypeIcon)
                .setImageResource(SearchTypeMapper.mapTypeToResource(typeId))
        }

        /**
         * Each item view gets its own click handler, which reads the position at tap time and
         * checks it against the current data. It prefers onHistoryImageClick and falls back to
         * onHistoryItemClick with an empty string.
         */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.itemView.clickWithTrigger {
                val position = viewHolder.adapterPosition
                if (position in data.indices) {
                    val item = data[position]
                    if (onHistoryImageClick != null) {
                        onHistoryImageClick.invoke(item)
                    } else {
                        onHistoryItemClick("")
                    }
                    dismiss()
                }
            }
        }

    }

    /**
     * The layout is inflated with no parent. In embedded mode it is added to the parent and kept
     * hidden until showEmbedded. Otherwise the window fills the width, wraps its height, takes
     * focus, treats outside touches as dismissing, uses a transparent background and resizes for
     * the soft keyboard.
     */
    private fun initPopupWindow() {
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.historyPopup, null)

        val recyclerView = contentView.findViewById<RecyclerView>(ViewIds.historyRecyclerView)
        val switchButton = contentView.findViewById<ImageView>(ViewIds.historySwitchButton)
        val emptyTextView = contentView.findViewById<TextView>(ViewIds.historyEmptyText)

        this.recyclerView = recyclerView
        this.switchButton = switchButton
        this.emptyView = emptyTextView

        if (hasEmbeddedParent()) {
            embeddedParent?.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            embeddedParent?.visibility = View.GONE
        } else {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }

        updateHistoryAdapter(recyclerView)
        updateEmptyStateVisibility()

        // Each toggle rebinds the adapter before updating the icon and the empty label, so both of
        // those read the new mode.
        switchButton.clickWithTrigger(time = 300L) {
            gridMode = !gridMode
            updateHistoryAdapter(recyclerView)
            updateSwitchButton(switchButton)
            updateEmptyStateVisibility()
        }
    }

    private fun hasEmbeddedParent(): Boolean = embeddedParent != null

    /**
     * Nothing is shown unless the context is an Activity that is still alive and the anchor is
     * attached. Any open confirm popup is closed first. Showing is posted so it runs after the
     * long-press event has been handled.
     */
    private fun showAnchoredPopup(anchor: View, onConfirm: () -> Unit) {
        val activity = context as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed || !anchor.isAttachedToWindow) {
            return
        }
        popup?.dismiss()
        anchor.post {
            showConfirmPopup(activity, anchor, this, onConfirm)
        }
    }

    /**
     * The activity and anchor checks are repeated because either can change before the posted call
     * runs. Tapping anywhere on the inflated content counts as confirming.
     */
    private fun showConfirmPopup(
        activity: Activity,
        anchor: View,
        historyPopup: HistoryPopupWindow,
        onConfirm: () -> Unit
    ) {
        if (activity.isFinishing || activity.isDestroyed || !anchor.isAttachedToWindow) {
            return
        }
        val popupView = LayoutInflater.from(historyPopup.context).inflate(LayoutIds.historyRemoveConfirm, null)
        val popup = PopWindowV3.Builder2(historyPopup.context)
            .setContentView(popupView)
            .setStyle(HuaPopWindowV3Style.ANCHOR)
            .build()
        popupView.setOnClickListener {
            onConfirmClicked(onConfirm, popup, historyPopup, it)
        }
        popup.show(anchor)
        historyPopup.popup = popup
    }

    /**
     * The remove callback runs before the popup closes. The lists here only change when
     * setHistoryData or filterByKeyword is called again.
     */
    private fun onConfirmClicked(
        onConfirm: () -> Unit,
        popup: PopWindowV3,
        historyPopup: HistoryPopupWindow,
        view: View
    ) {
        onConfirm()
        popup.dismiss()
        historyPopup.popup = null
    }

    /**
     * Item taps call this method in both modes, so in embedded mode it hides the parent instead of
     * closing the window.
     */
    override fun dismiss() {
        if (hasEmbeddedParent()) {
            embeddedParent?.visibility = View.GONE
        } else {
            super.dismiss()
        }
    }

    override fun isShowing(): Boolean {
        return if (hasEmbeddedParent()) {
            embeddedParent?.visibility == View.VISIBLE
        } else {
            super.isShowing()
        }
    }

    /**
     * Returns true only if at least one text entry matches the keyword.
     */
    fun filterByKeyword(keyword: String): Boolean {
        this.keyword = keyword
        return applyFilter(keyword)
    }

    /**
     * Copies the given lists, then filters them with the stored keyword so the current filter
     * stays in effect.
     */
    fun setHistoryData(textList: List<String>, imageList: List<AISearchHistoryDataManager.HistoryImageItem>) {
        allTextHistory.clear()
        allImageHistory.clear()
        allTextHistory.addAll(textList)
        allImageHistory.addAll(imageList)
        applyFilter(keyword)
    }

    /**
     * Has an effect only in embedded mode; without embeddedParent the call does nothing.
     */
    fun showEmbedded() {
        embeddedParent?.visibility = View.VISIBLE
    }

    companion object {
        private const val HISTORY_GRID_COLUMN_COUNT = 3
        // 历史网格间距，单位 dp
        private const val HISTORY_GRID_VERTICAL_SPACING = 8
    }
}
