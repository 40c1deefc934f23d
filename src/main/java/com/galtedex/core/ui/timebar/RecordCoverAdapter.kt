/*
 * Shows recording entries as thumbnail tiles in a RecyclerView and tracks which single entry is
 * selected. Title entries become date header rows in grid title mode and zero-size spacers
 * otherwise. The selected row is kept twice: as selectedItemPosition and as each item's isSelected
 * flag, and selectItem and clearSelection update both and refresh the affected rows. Grid title
 * mode, selection mode and the type filter are copied into Normal.bindItem on every bind. bindItem
 * uses them to hide or size the row, show an event icon and pick a thumbnail source from
 * CoverCache. setSelectionMode and setTypeFilter do not refresh rows, so their changes only appear
 * on the next bind, while setGridTitleMode refreshes everything.
 */
package com.galtedex.core.ui.timebar

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendarel.RouterProviders
import com.ralrevel.common.ColorIds
import com.ralrevel.common.EventIconRes
import com.ralrevel.common.LayoutIds
import com.ralrevel.common.ViewIds
import com.galtedex.core.ui.widget.RecordPlayingAnimationView
import com.galtedex.core.utils.DateFormatUtils
import com.galtedex.core.utils.DensityUtils
import com.galtedex.core.utils.LazyUtils
import com.galtedex.core.utils.glide.CoverCacheKey
import com.galtedex.core.utils.glide.EncryptedThumbnailKey
import com.galtedex.core.utils.timebar.CoverCache
import com.galtedex.core.utils.timebar.NetRequestEventCoverLineManager
import com.galtedex.core.utils.timebar.NetRequestRecordTimeLineManagerHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Items are diffed with RecordDiffUtil, and every selection is reported to the listener passed in
 * here.
 */
class RecordCoverAdapter(
    private val listener: OnRecordSelectListener,
) : ListAdapter<RecordFileInfo, RecordCoverAdapter.RecordViewHolder>(RecordDiffUtil) {

    /**
     * Called on a click with the row's adapter position at click time and the item captured when
     * the row was last bound.
     */
    interface OnRecordSelectListener {
        fun onRecordSelected(position: Int, recordFileInfo: RecordFileInfo)
    }

    companion object

    // Manual selection tracking
    private var selectedItemPosition: Int = -1

    /**
     * Passed to Normal rows as requestEventCoverManager, whose cacheKey and deviceId build
     * CoverCache lookups and Glide keys; release() forwards to it.
     */
    private var coverLineManager: NetRequestEventCoverLineManager? = null

    /**
     * Decides whether title items get a visible date header (type 1) or a spacer (type 0), and
     * whether cover rows fill the parent width or are 100dp wide.
     */
    private var isGridTitleMode: Boolean = false

    // 多选模式标识：为 true 时，单独展示所有云录像
    private var isSelectionMode: Boolean = false

    // 类型筛选标识：-1=全部, 0=云, 其他值不隐藏任何项
    private var typeFilter: Int = -1

    /**
     * Always returns null, and binds likewise pass a null timeBarListener.
     */
    fun getTimeBarListener(): NetRequestRecordTimeLineManagerHelper? {
        return null
    }

    fun getCoverLineManager(): NetRequestEventCoverLineManager? {
        return coverLineManager
    }

    fun getSelectedPosition(): Int {
        return selectedItemPosition
    }

    /**
     * Maps items to view types: a title in grid mode gives 1, a title otherwise gives 0, and any
     * non-title gives 2, which onCreateViewHolder turns into a Normal cover row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.isTitle && isGridTitleMode -> 1
            item.isTitle -> 0
            else -> 2
        }
    }

    /**
     * The list is captured on the calling thread and scanned on Dispatchers.Default. Ranges are
     * inclusive at both ends. When isAscent is false the first matching index is returned; when it
     * is true the scan continues through a run of consecutive matches and returns the last one.
     * Example with ranges [0,10], [5,15], [20,30] and offsetTime 7: descending gives 0, and
     * ascending gives 1, because index 2 misses after a match and ends the scan. Returns -1 if
     * nothing contains offsetTime.
     */
    suspend fun findSelectPosition(offsetTime: Long, isAscent: Boolean): Int {
        val items = currentList
        return withContext(Dispatchers.Default) {
            var tempPosition = -1
            val itemCount = items.size
            for (i in 0 until itemCount) {
                val recordInfo: RecordFileInfo = items.getOrNull(i) ?: return@withContext -1
                if (offsetTime >= recordInfo.start && offsetTime <= recordInfo.end) {
                    tempPosition = i
                    if (!isAscent) {
                        break
                    }
                } else {
                    // A miss after at least one match means the run of matches has ended, so the
                    // scan stops there.
                    if (tempPosition > -1) {
                        break
                    }
                }
            }
            tempPosition
        }
    }

    /**
     * Returns 0 for any position outside the current list instead of throwing.
     */
    fun getItemStartTime(position: Int): Long {
        var startTime: Long = 0
        if (position in 0..itemCount - 1) {
            val recordInfo = getItemInfo(position)
            if (null != recordInfo) {
                startTime = recordInfo.start
            }
        }
        return startTime
    }

    /**
     * -1 (no selection) and positions past the end yield null, which lets the selection code pass
     * the stored index straight in.
     */
    fun getItemInfo(position: Int): RecordFileInfo? {
        if (position == -1 || position > itemCount - 1) {
            return null
        }
        return getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            1 -> {
                return RecordViewHolder.GridTitle(inflater.inflate(LayoutIds.recordGridTitleItem, parent, false))
            }

            0 -> {
                // A Space with 0×0 layout params keeps title items in the list for position math
                // while taking no room when grid title mode is off.
                val space = Space(parent.context)
                space.setLayoutParams(ViewGroup.LayoutParams(0, 0))
                return RecordViewHolder.InvisibleTitle(space)
            }
        }
        return RecordViewHolder.Normal(inflater.inflate(LayoutIds.recordCoverItem, parent, false))
    }

    /**
     * The selectItem lambda re-reads bindingAdapterPosition when it runs, so a row moved by later
     * list updates selects its current item and a detached row does nothing.
     */
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val recordInfo = getItem(position)
        if (holder is RecordViewHolder.Normal) {
            holder.bindItem(
                recordInfo = recordInfo,
                position = position,
                isGridTitleMode = isGridTitleMode,
                isSelected = position == selectedItemPosition,
                recordListener = null,
                timeBarListener = null,
                requestEventCoverManager = coverLineManager,
                isSelectionMode = isSelectionMode,
                typeFilter = typeFilter,
                listener = listener,
                selectItem = {
                    val current = holder.bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) selectItem(current, getItem(current))
                })
        } else if (holder is RecordViewHolder.GridTitle) {
            // Grid title rows only show the item's handleDate text; they take no clicks and no
            // selection state.
            holder.bindDate(recordInfo)
        }
    }

    override fun onBindViewHolder(
        holder: RecordViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // RecyclerView.Adapter's default for this overload calls the two-argument
        // onBindViewHolder, so every payload update first does a full bind. The cover-path check
        // below may then bind the row a second time.
        super.onBindViewHolder(holder, position, payloads)
        val recordInfo = getItem(position)
        if (!payloads.isEmpty() && holder is RecordViewHolder.Normal) {
            // A second bind happens only when the cover path now in CoverCache differs from the
            // one the row last loaded through Glide.
            if (holder.needsRebind(recordInfo, getCoverLineManager())) {
                holder.bindItem(
                    recordInfo = recordInfo,
                    position = position,
                    isGridTitleMode = isGridTitleMode,
                    isSelected = position == selectedItemPosition,
                    recordListener = null,
                    timeBarListener = null,
                    requestEventCoverManager = getCoverLineManager(),
                    isSelectionMode = isSelectionMode,
                    typeFilter = typeFilter,
                    listener = listener,
                    selectItem = {
                        val current = holder.bindingAdapterPosition
                        if (current != RecyclerView.NO_POSITION) selectItem(current, getItem(current))
                    })
            }
        }
    }

    /**
     * Clears only the stored index; the item's isSelected flag and the row's playing indicator
     * stay as they are until rebound.
     */
    fun resetSelection() {
        selectedItemPosition = -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int, selected: RecordFileInfo) {
        // The old item's flag and row are cleared before the new ones are set, so item.isSelected
        // and selectedItemPosition mark the same row afterwards. Reselecting the current row does
        // nothing.
        if (getSelectedPosition() == position) return
        // 取消旧的选中项
        val oldItem = getItemInfo(getSelectedPosition())
        // The old item is looked up by its stored position, so it is whatever item now sits at
        // that index in the current list.
        oldItem?.isSelected = false
        notifyItemChanged(getSelectedPosition())
        // 设置新的选中项
        selected.isSelected = true
        selectedItemPosition = position
        notifyItemChanged(position)
    }

    /**
     * 滚动位置变化时的回调，当前为空实现。
     */
    fun onScrollPosition(visibleItemPosition: Int) {
    }

    // Reset selection when the submitted list is empty
    private fun resetSelectionIfEmpty(newList: List<RecordFileInfo>?) {
        if (newList == null || newList.isEmpty()) {
            // Reset selection when list is cleared
            selectedItemPosition = -1
        }
    }

    // Override all submitList methods to reset selection on an empty list
    override fun submitList(list: List<RecordFileInfo>?) {
        // The index is cleared before the list is handed to the differ, so binds for an empty list
        // never see a stale selection.
        resetSelectionIfEmpty(list)
        super.submitList(list)
    }

    override fun submitList(list: List<RecordFileInfo>?, commitCallback: Runnable?) {
        resetSelectionIfEmpty(list)
        super.submitList(list, commitCallback)
    }

    sealed class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 用于处理 GRID 模式下的日期标题项。
        class GridTitle(itemView: View) : RecordViewHolder(itemView) {
            /**
             * Landscape uses the landscape colour at half alpha; portrait only sets the portrait
             * colour.
             */
            fun bindDate(recordInfo: RecordFileInfo) {
                val context = itemView.context
                val isLandscape =
                    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // The inflated grid title layout's root must be a TextView, or this cast throws.
                val textView = itemView as TextView
                if (isLandscape) {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.gridTitleLandscape))
                    textView.alpha = 0.5f
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.gridTitlePortrait))
                }
                textView.text = recordInfo.handleDate
            }
        }

        // 用于处理正常的录像项（封面缩略图、录像时间、持续时长等）。
        class Normal(itemView: View) : RecordViewHolder(itemView) {
            /**
             * One formatter is created lazily per holder and formats start times as zero-padded
             * 24-hour HH:mm:ss in the default locale.
             */
            private val dateFormat: DateFormat by LazyUtils.lazyNone {
                SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            }

            private val startTimeView: TextView = itemView.findViewById(ViewIds.startTime)
            private val durationView: TextView = itemView.findViewById(ViewIds.duration)
            private val thumbnailView: ImageView = itemView.findViewById(ViewIds.thumbnail)
            private val playingAnimationView: RecordPlayingAnimationView = itemView.findViewById(ViewIds.playingAnimation)
            private val eventIconView: ImageView = itemView.findViewById(ViewIds.eventIcon)

            /**
             * 根据录像事件分类返回对应的图标资源
             *
             * @param category 事件分类
             * @return 图标资源 ID，NORMAL 返回 -1
             */
            private fun getEventIconRes(category: RecordEventCategory): Int {
                // Every RecordEventCategory maps to an icon resource except NORMAL, which returns
                // -1 so bindItem clears the icon image while leaving the view visible.
                return when (category) {
                    // 告警录像
                    RecordEventCategory.ALARM_VIDEO -> EventIconRes.alarmVideo
                    // 移动侦测
                    RecordEventCategory.VIDEO_MOTION -> EventIconRes.videoMotion
                    // 人形侦测
                    RecordEventCategory.HUMAN -> EventIconRes.human
                    // 车辆侦测
                    RecordEventCategory.VEHICLE -> EventIconRes.vehicle
                    // 宠物侦测
                    RecordEventCategory.ANIMAL -> EventIconRes.animal
                    // 呼叫
                    RecordEventCategory.CALL -> EventIconRes.call
                    // 声音突变
                    RecordEventCategory.AUDIO_MUTATION -> EventIconRes.audioMutation
                    // 声音强度
                    RecordEventCategory.AUDIO_INTENSITY -> EventIconRes.audioIntensity
                    // 智能录像
                    RecordEventCategory.SMART -> EventIconRes.smart
                    // 留影
                    RecordEventCategory.LEAVE_MESSAGE -> EventIconRes.leaveMessage
                    // 其他
                    RecordEventCategory.OTHER -> EventIconRes.other
                    // 普通录像 - 不加图标
                    RecordEventCategory.NORMAL -> -1
                }
            }

            /**
             * 绑定数据到视图
             *
             * @param recordInfo              录像数据信息类
             * @param recordListener          用于加载封面缩略图的图像加载器接口。
             * @param listener                录像项选择监听器。
             * @param requestEventCoverManager 用于请求事件封面的 NetRequestEventCoverLineManager。
             * @param isSelected              当前项是否被选中。
             */
            fun bindItem(
                recordInfo: RecordFileInfo,
                position: Int,
                isGridTitleMode: Boolean,
                isSelected: Boolean,
                recordListener: ImageLoader?,
                timeBarListener: NetRequestRecordTimeLineManagerHelper?,
                requestEventCoverManager: NetRequestEventCoverLineManager?,
                isSelectionMode: Boolean,
                typeFilter: Int,
                listener: OnRecordSelectListener,
                selectItem: () -> Unit
            ) {
                // Any Throwable from binding is caught and dropped, so a failing bind leaves the
                // row with whatever was set before the failure.
                try {
                    // The rule only hides rows that are not cloud videos, and only outside grid
                    // title mode. In that case it hides every such row in selection mode or with
                    // filter 0, none with any other filter, and only those with videoType 101 or 0
                    // with no filter. Example: no filter, not grid mode, a non-cloud item with
                    // videoType 0 is hidden, while one with videoType 5 is shown.
                    val shouldHideForOrientation = if (isSelectionMode) {
                        !isGridTitleMode
                    } else if (typeFilter != -1) {
                        // 类型筛选：0=云视频
                        when (typeFilter) {
                            0 -> !isGridTitleMode       // 只显示云视频
                            else -> false               // 显示所有视频
                        }
                    } else {
                        // 默认模式：非宫格模式下隐藏 videoType 为 101 或 0 的非云录像
                        !isGridTitleMode && (recordInfo.videoType == 101 || recordInfo.videoType == 0)
                    }

                    // A hidden row is set to GONE with width 0 and returns early, so its click
                    // listener, icon and thumbnail keep the values from its previous bind.
                    if (!recordInfo.isCloudVideo && shouldHideForOrientation) {
                        itemView.visibility = View.GONE
                        val params = itemView.layoutParams
                        params.width = DensityUtils.dpToPxInt(0)
                        itemView.layoutParams = params
                        return
                    } else {
                        itemView.visibility = View.VISIBLE
                        val params = itemView.layoutParams
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so grid tiles fill the row
                        // width, while strip tiles get a fixed 100dp.
                        params.width = if (isGridTitleMode) -1 else DensityUtils.dpToPxInt(100)
                        itemView.layoutParams = params
                    }

                    // 根据事件分类显示对应图标
                    val recordEventCategory = recordInfo.recordEventCategory
                    // 仅在未进行类型筛选时显示事件图标
                    if (recordEventCategory != null && typeFilter == -1) {
                        eventIconView.visibility = View.VISIBLE
                        val iconRes = getEventIconRes(recordEventCategory)
                        if (iconRes != -1) {
                            eventIconView.setImageResource(iconRes)
                        } else {
                            eventIconView.setImageDrawable(null)
                        }
                    } else {
                        eventIconView.visibility = View.GONE
                    }

                    // 使用"时:分:秒"格式，始终保持双位数（补0）
                    startTimeView.text = DateFormatUtils.format(recordInfo.startTime, dateFormat)
                    durationView.text = recordInfo.fileDuration
                    val coverCache = CoverCache
                    val coverPath = coverCache.getCoverPath(
                        requestEventCoverManager?.cacheKey ?: "", recordInfo.fileName
                    )

                    // The record is captured at bind time and the position is read at click time.
                    // The listener is told before selection state and rows are updated.
                    itemView.setOnClickListener {
                        val currentPosition = bindingAdapterPosition
                        if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        listener.onRecordSelected(currentPosition, recordInfo)
                        selectItem.invoke()
                    }
                    // 根据封面缓存类型加载缩略图
                    when {
                        // 类型 0 且有封面路径、非多选模式：通过 Glide 加载封面
                        coverCache.getImageType(
                            requestEventCoverManager?.cacheKey ?: "", recordInfo.fileName
                        ) == 0 && !coverPath.isNullOrEmpty() && !isSelectionMode -> {
                            // Type 0 with a known cover path loads through Glide with a
                            // CoverCacheKey. It falls through to the other branches in selection
                            // mode or when the path is empty.
                            val devImgRes =
                                RouterProviders.getBridge().getDefaultIPCImg(false)
                            var thumb = itemView.context?.resources?.getDrawable(devImgRes)
                            // The tag holds the cover path from the last Glide load on this view.
                            // For the same path, the drawable already shown is the placeholder
                            // instead of the default device image.
                            if (itemView.tag != null && itemView.tag.toString() == coverPath) { // 若已有图，用当前drawable
                                // Reusing the current drawable as the placeholder avoids flashing
                                // the default device image when the same cover is loaded again.
                                thumb = thumbnailView.drawable
                            }
                            Glide.with(thumbnailView)
                                .load(
                                    CoverCacheKey(
                                        coverPath ?: "",
                                        requestEventCoverManager?.deviceId ?: "",
                                        requestEventCoverManager?.cacheKey ?: ""
                                    )
                                )
                                .placeholder(thumb)
                                .error(devImgRes)
                                .into(thumbnailView)
                            // This tag is what needsRebind compares against, and it is only set in
                            // this branch.
                            itemView.tag = coverPath // 更新tag

                        }

                        // 类型 1 且有缓存字节：解码缓存的封面图片
                        coverCache.getImageType(
                            requestEventCoverManager?.cacheKey ?: "", recordInfo.fileName
                        ) == 1 && coverCache.getCoverBytes(recordInfo.fileName) != null -> {
                            // Type 1 decodes cached bytes directly. Glide is cleared first so a
                            // pending Glide load for this view cannot later replace the bitmap.
                            val bytes = coverCache.getCoverBytes(recordInfo.fileName)
                            bytes?.let {
                                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                Glide.with(thumbnailView).clear(thumbnailView)
                                thumbnailView.setImageBitmap(bitmap)
                            }
                        }

                        // 其他：优先用缓存文件字节，无则用缩略图地址
                        else -> {
                            // Preference order: cached file bytes, then the external image loader,
                            // then a Glide load of the thumbnail. The Glide load uses
                            // EncryptedThumbnailKey only when both encryptSecret and thumbnail are
                            // non-empty.
                            val imageBytesCache = coverCache.getFileBytes(recordInfo.fileName)
                            if (null == imageBytesCache) {
                                // The adapter always passes null here, so in this adapter the
                                // Glide path below is the one taken.
                                if (null != recordListener) {
                                    recordListener.loadImage(
                                        thumbnailView, recordInfo.thumbnail ?: ""
                                    )
                                } else {
                                    val devImgRes = RouterProviders.getBridge()
                                        .getDefaultIPCImg(false)
                                    if (!TextUtils.isEmpty(recordInfo.encryptSecret) && !TextUtils.isEmpty(
                                            recordInfo.thumbnail
                                        )
                                    ) {
                                        Glide.with(thumbnailView).load(
                                                EncryptedThumbnailKey(
                                                    recordInfo.thumbnail!!, recordInfo.encryptSecret
                                                )
                                            ).placeholder(devImgRes).error(devImgRes)
                                            .into(thumbnailView)
                                    } else {
                                        Glide.with(thumbnailView)
                                            .load(recordInfo.thumbnail)
                                            .placeholder(devImgRes).error(devImgRes)
                                            .into(thumbnailView)
                                    }
                                }
                            } else {
                                val bitmap = BitmapFactory.decodeByteArray(
                                    imageBytesCache, 0, imageBytesCache.size
                                )
                                Glide.with(thumbnailView).clear(thumbnailView)
                                thumbnailView.setImageBitmap(bitmap)
                            }
                        }
                    }
                    // isSelected is captured at bind time, and the indicator's visibility is set
                    // in a posted runnable that runs after the current bind completes.
                    itemView.post {
                        // 使用post确保在View完成绑定后执行动画操作
                        if (isSelected) {
                            playingAnimationView.visibility = View.VISIBLE
                        } else {
                            playingAnimationView.visibility = View.GONE
                        }
                    }
                } catch (_: Throwable) {
                }
            }

            /**
             * 检查视图是否需要重新绑定数据。
             *
             * @param recordInfo               当前录像数据信息类。
             * @param requestEventCoverManager 用于请求事件封面的管理器。
             * @return 如果需要重新绑定返回 true，否则返回 false。
             */
            fun needsRebind(
                recordInfo: RecordFileInfo, requestEventCoverManager: NetRequestEventCoverLineManager?
            ): Boolean {
                // Returns true when the row has no tag or the tag differs from the cover path now
                // in CoverCache. Rows filled by the type-1 or fallback branches never set the tag,
                // so they always report true.
                val coverCache = CoverCache
                val current = coverCache.getCoverPath(
                    requestEventCoverManager?.cacheKey ?: "", recordInfo.fileName
                )
                return (itemView.tag == null || itemView.tag.toString() != current)
            }
        }

        // 用于显示不可见的占位视图（非 GRID 模式下的日期标题项）。
        class InvisibleTitle(itemView: View) : RecordViewHolder(itemView)
    }

    /** Stops the cover work still running. */
    fun release() {
        // Does nothing when no cover line manager is set.
        coverLineManager?.release()
    }

    /**
     * Unlike resetSelection, this also clears the old item's flag and refreshes its row, then
     * forgets the index; it returns early when nothing is selected.
     */
    fun clearSelection() {
        if (getSelectedPosition() == -1) return
        val oldItem = getItemInfo(getSelectedPosition())
        oldItem?.isSelected = false
        notifyItemChanged(getSelectedPosition())
        selectedItemPosition = -1

    }

    /**
     * A full refresh is needed because the mode changes view types for title items and widths for
     * every cover row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setGridTitleMode(isGridTitleMode: Boolean) {
        this.isGridTitleMode = isGridTitleMode
        notifyDataSetChanged()
    }

    /**
     * The loader is not stored, so binds keep receiving a null recordListener.
     */
    fun setRecordListener(listener: ImageLoader?) {
        // 空实现：不保存监听器
    }

    fun onVisibleRangeChanged(firstPosition: Int?, lastPosition: Int?) {
        // 空实现
    }

    /**
     * No rows are refreshed here; visible rows keep their old visibility until rebound.
     */
    fun setSelectionMode(enabled: Boolean) {
        isSelectionMode = enabled
    }

    /**
     * Values are -1 (no filter), 0 (only cloud videos outside grid mode) and anything else (no
     * hiding). Like selection mode, it applies from the next bind.
     */
    fun setTypeFilter(category: Int) {
        typeFilter = category
    }
}
