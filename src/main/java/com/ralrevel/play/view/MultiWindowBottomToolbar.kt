/*
 * Hosts a horizontal bottom toolbar made of two RecyclerViews: a left menu whose rows restyle
 * between a portrait layout and a compact landscape (full-screen) layout, and a right icon strip
 * that updateForOrientation shows in landscape and hides in portrait. The view owns leftItems and
 * rightItems and hands those same list objects to the adapters in setup. setLeftList, setRightList
 * and the update and insert methods change the lists in place and then notify the adapter.
 * Orientation is read at construction, at setup and on each configuration change, and a switch
 * flips the left adapter's full-screen flag and rebinds every row. Clicks from both lists go to
 * the one OnMenuItemClickListener passed to setup.
 */
package com.ralrevel.play.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.fendarel.RouterProviders
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.util.ThrottledClickListener
import app.ext.setTextSizeRes
import logger2.TraceLogger
import pr.TextStyle2

class MultiWindowBottomToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both lists come from the inflated layout, but setup attaches their layout managers and
     * adapters, so until setup runs they have no adapter and the notify calls below do nothing.
     */
    private val leftRecyclerView: RecyclerView
    private val rightRecyclerView: RecyclerView
    /**
     * Owned by this view and shared by reference with the adapters; they are cleared and refilled
     * rather than replaced, so the adapters keep seeing the current data.
     */
    private val leftItems = mutableListOf<MultiWindowBottomMenuItem>()
    private val rightItems = mutableListOf<MultiWindowBottomMenuItem>()
    /**
     * Resolved once, on first access; when false, the labels under the left icons stay hidden in
     * every orientation.
     */
    private val showBottomText: Boolean by lazy { RouterProviders.getPlay().isOverSeaStyle().not() }

    /**
     * Starts with portrait styling and, when constructed in landscape, calls updateForOrientation;
     * no adapter exists yet at that point, so only the background and the right list's visibility
     * change, and the left rows take full-screen mode from setupLeftRecycler instead.
     */
    init {
        orientation = HORIZONTAL
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(pr.LayoutIds.bottom_toolbar, this, true)

        leftRecyclerView = findViewById(pr.IdRes2.rv_left)
        rightRecyclerView = findViewById(pr.IdRes2.rv_right)

        // Portrait background by default
        setBackgroundColor(resources.getColor(pr.ColorRes2.toolbar_bg))

        // Initial setup based on configuration
        if (context.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            // Switch to the landscape background and full-screen items
            updateForOrientation(resources.configuration)
        }
    }

    /**
     * Forwards to the lazy flag on each read; it is read when the left adapter is created.
     */
    private val isShowBottomText:Boolean get() = showBottomText

    /**
     * Shared by both adapters; position is the row's adapter position at tap time within the list
     * the item came from, so a left item and a right item can report the same position.
     */
    interface OnMenuItemClickListener {
        fun onMenuItemClick(position: Int, item: MultiWindowBottomMenuItem)
    }

    /**
     * Binds left-menu rows in one of two styles chosen by isFullScreen: landscape rows are
     * smaller, padded and use the horizontal icon or Lottie asset, while portrait rows are larger
     * and use the regular ones. Each row shows either a text icon, when textIconStr is non-empty,
     * or the animation/image view. The flag is mutable so the host can switch styles without
     * recreating the adapter.
     */
    class LeftBottomToolbarAdapter(
        private val context: Context,
        private val items: List<MultiWindowBottomMenuItem>,
        private var isFullScreen: Boolean,
        private val showText: Boolean,
        private val listener: OnMenuItemClickListener?
    ) : RecyclerView.Adapter<LeftBottomViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftBottomViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(pr.LayoutIds.item_left_bottom_toolbar, parent, false)
            val holder = LeftBottomViewHolder(view)

            // 设置 item 点击事件
            holder.itemView.setOnClickListener(ThrottledClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // 显示加载动画
                    if (items[position].showLoading) {
                        // This spinner is only temporary: any later rebind of the row resets
                        // progressBar from the item's isLoading flag.
                        holder.progressBar.visibility = View.VISIBLE
                        holder.animationView.visibility = View.GONE
                    }
                    listener?.onMenuItemClick(position, items[position])
                }
            })

            return holder
        }

        override fun getItemCount(): Int = items.size

        /**
         * Every branch sets size, padding and visibility explicitly because holders are reused
         * across rows and orientations, so a value left unset would carry over from an earlier
         * bind.
         */
        override fun onBindViewHolder(holder: LeftBottomViewHolder, position: Int) {
            holder.label.text = items[position].name
            TraceLogger.debug(content = "118625 onBindViewHolder isFullScreen:${isFullScreen}")
            if (isFullScreen){
                // Writes into the LayoutParams created when the row was inflated against the
                // RecyclerView: landscape rows are 60x44 dp with 10 dp padding, portrait rows
                // 64x62 dp with none.
                holder.itemView.layoutParams.width = 60.dpIntToPx()
                holder.itemView.layoutParams.height = 44.dpIntToPx()
                holder.container.setPadding(10.dpIntToPx(),10.dpIntToPx(),10.dpIntToPx(),10.dpIntToPx())
                if (TextUtils.isEmpty(items[position].textIconStr)) {
                    holder.animationView.visibility = View.VISIBLE
                    // Made visible here, but the final visibility is set from isLoading near the
                    // end of the bind.
                    holder.progressBar.visibility = View.VISIBLE
                    holder.textIcon.visibility = View.GONE
                    // The Lottie asset is used when present; otherwise the static horizontal icon
                    // is shown.
                    if (!TextUtils.isEmpty(items[position].lottieJsonHorizontal)) {
                        holder.animationView.setAnimation(items[position].lottieJsonHorizontal)
                        holder.animationView.repeatCount =
                            if (items[position].lottiePlayLoop) -1 else 1 // -1 表示无限循环
                        holder.animationView.playAnimation()
                    } else {
                        holder.animationView.setImageResource(items[position].iconHorizontalResource)
                    }
                } else {
                    holder.animationView.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                    holder.textIcon.visibility = View.VISIBLE
                    holder.textIcon.setTextSizeRes(TextStyle2.text_size_landscape)
                    holder.textIcon.text = items[position].textIconStr
                    holder.textIcon.setTypeface(null, Typeface.BOLD)
                    // Clears any portrait background resource that a recycled holder may still
                    // carry.
                    holder.textIcon.background = null
                    holder.textIcon.setTextColor(
                        ContextCompat.getColor(context, pr.ColorRes2.text_icon_landscape)
                    )
                }
            }else{
                holder.itemView.layoutParams.width = 64.dpIntToPx()
                holder.itemView.layoutParams.height = 62.dpIntToPx()
                holder.container.setPadding(0,0,0,0)
                if (TextUtils.isEmpty(items[position].textIconStr)) {
                    holder.animationView.visibility = View.VISIBLE
                    holder.progressBar.visibility = View.VISIBLE
                    holder.textIcon.visibility = View.GONE
                    if (!TextUtils.isEmpty(items[position].lottieJson)) {
                        holder.animationView.setAnimation(items[position].lottieJson)
                        holder.animationView.repeatCount =
                            if (items[position].lottiePlayLoop) -1 else 1 // -1 表示无限循环
                        holder.animationView.playAnimation()
                    } else {
                        holder.animationView.setImageResource(items[position].iconResource)
                    }
                } else {
                    holder.animationView.visibility = View.GONE
                    holder.progressBar.visibility = View.GONE
                    holder.textIcon.visibility = View.VISIBLE
                    holder.textIcon.setTextSizeRes(TextStyle2.text_size_portrait)
                    holder.textIcon.setTypeface(null, Typeface.NORMAL)
                    holder.textIcon.text = items[position].textIconStr
                    holder.textIcon.setBackgroundResource(items[position].textIconBgResource)
                    holder.textIcon.setTextColor(
                        ContextCompat.getColor(context, pr.ColorRes2.text_icon_portrait)
                    )
                }
            }
            // 监听动画结束，恢复成默认图标
            holder.animationView.removeAllAnimatorListeners()
            // Listeners are cleared before this one is added, so a reused holder ends up with a
            // single listener; without that, each bind would stack another.
            holder.animationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    // The position and isFullScreen are read when the animation ends, not when it
                    // was bound, so the icon matches the row and style the holder shows now; the
                    // size check covers a list that shrank in the meantime.
                    val current = holder.adapterPosition
                    if (current == RecyclerView.NO_POSITION || current >= items.size) return
                    if (isFullScreen){
                        holder.animationView.setImageResource(items[current].iconHorizontalResource) // 动画结束后绑定静态图标
                    }else{
                        holder.animationView.setImageResource(items[current].iconResource) // 动画结束后绑定静态图标
                    }

                }
                // Same restore as onAnimationEnd, so a cancelled animation also leaves the static
                // icon in place.
                override fun onAnimationCancel(animation: Animator) {
                    val current = holder.adapterPosition
                    if (current == RecyclerView.NO_POSITION || current >= items.size) return
                    if (isFullScreen){
                        holder.animationView.setImageResource(items[current].iconHorizontalResource) // 动画取消后绑定静态图标
                    }else{
                        holder.animationView.setImageResource(items[current].iconResource) // 动画取消后绑定静态图标
                    }
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            // Labels appear only in portrait and only when showText is true; for example, a
            // landscape row never shows its name.
            holder.label.visibility = if (isFullScreen || !showText) View.GONE else View.VISIBLE
            // A row is usable only when enable and isHasPermission are both true; otherwise the
            // row, icon and text icon are disabled and the text icon is dimmed to 40% opacity.
            holder.animationView.isEnabled = items[position].enable && items[position].isHasPermission
            holder.itemView.isEnabled = items[position].enable && items[position].isHasPermission
            holder.textIcon.isEnabled = items[position].enable && items[position].isHasPermission
            holder.textIcon.alpha = if (items[position].enable && items[position].isHasPermission) 1.0f else 0.4f
            // 加载中时显示进度条，否则隐藏
            holder.progressBar.visibility =
                if (items[position].isLoading) View.VISIBLE else View.GONE
            holder.label.isSelected = items[position].selected
            //如果关闭则不可点击，对应也没有权限也不可以点击
            holder.label.isEnabled = items[position].enable && items[position].isHasPermission
        }

        fun isFullScreen(): Boolean = isFullScreen

        /**
         * Only stores the flag; rows keep their old style until they are rebound, which
         * updateForOrientation does with notifyDataSetChanged.
         */
        fun setFullScreen(fullScreen: Boolean) {
            this.isFullScreen = fullScreen
        }

        fun getItems(): List<MultiWindowBottomMenuItem> = items

        fun getListener(): OnMenuItemClickListener? = listener
    }
    /**
     * Looks up the row's child views once per holder so that binds do not repeat findViewById.
     */
    class LeftBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(pr.IdRes2.tv_label)
        val animationView: LottieAnimationView = itemView.findViewById(pr.IdRes2.iv_menu)
        val container: FrameLayout = itemView.findViewById(pr.IdRes2.fl_container)
        val progressBar: ProgressBar = itemView.findViewById(pr.IdRes2.progress_bar)
        val textIcon: TextView = itemView.findViewById(pr.IdRes2.tv_text_icon)
    }

    /**
     * Binds the right strip: each row shows only the item's horizontal icon, and taps reach the
     * listener without throttling or loading feedback.
     */
    class RightBottomToolbarAdapter(
        private val items: List<MultiWindowBottomMenuItem>,
        private val listener: OnMenuItemClickListener?
    ) : RecyclerView.Adapter<RightBottomViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightBottomViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(pr.LayoutIds.item_right_bottom_toolbar, parent, false)
            val holder = RightBottomViewHolder(view)
            holder.itemView.setOnClickListener { onItemClick(holder, this, it) }
            return holder
        }

        /**
         * Reads the position at tap time and ignores taps on a holder that is no longer bound to a
         * row (NO_POSITION).
         */
        private fun onItemClick(
            viewHolder: RightBottomViewHolder,
            adapter: RightBottomToolbarAdapter,
            view: View
        ) {
            val position = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener?.onMenuItemClick(position, adapter.items[position])
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RightBottomViewHolder, position: Int) {
            holder.ivMenu.setImageResource(items[position].iconHorizontalResource)
        }
    }

    class RightBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMenu: ImageView = itemView.findViewById(pr.IdRes2.iv_menu)
    }

    /**
     * Chooses full-screen mode from the orientation at setup time; later switches arrive through
     * updateForOrientation. The 12 dp start padding is applied to leftRecyclerView.
     */
    private fun setupLeftRecycler(
        recyclerView: RecyclerView,
        items: List<MultiWindowBottomMenuItem>,
        listener: OnMenuItemClickListener?
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        leftRecyclerView.setPadding(12.dpIntToPx(), 0, 0, 0)
        val isFullScreen =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        recyclerView.adapter = LeftBottomToolbarAdapter(context, items, isFullScreen,isShowBottomText, listener)
    }

    private fun setupRightRecycler(
        recyclerView: RecyclerView,
        items: List<MultiWindowBottomMenuItem>,
        listener: OnMenuItemClickListener?
    ) {
        recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        recyclerView.adapter = RightBottomToolbarAdapter(items, listener)

        // Draws a divider between icons in the horizontal list; if the divider drawable cannot be
        // loaded, the decoration keeps its default drawable.
        val dividerItemDecoration = DividerItemDecoration(context, HORIZONTAL)
        val drawable =
            ResourcesCompat.getDrawable(context.resources, pr.DrawableIds.divider, null)
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Every left row changes size and style on a switch, so the whole list is rebound. The cast is
     * nullable, so a call made before setup, when no adapter exists, only updates the background
     * and visibility.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateForOrientation(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape view
                setBackgroundResource(pr.DrawableIds.bg_landscape_toolbar)
                rightRecyclerView.visibility = View.VISIBLE
                (leftRecyclerView.adapter as LeftBottomToolbarAdapter?)?.let {
                    it.setFullScreen(true)
                    it.notifyDataSetChanged()
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait view
                setBackgroundColor(context.resources.getColor(pr.ColorRes2.toolbar_bg))
                rightRecyclerView.visibility = View.GONE
                (leftRecyclerView.adapter as LeftBottomToolbarAdapter?)?.let {
                    it.setFullScreen(false)
                    it.notifyDataSetChanged()
                }
            }

            else -> {
                // Orientations other than landscape and portrait leave the toolbar unchanged and
                // are only logged.
                TraceLogger.debug(content = "未知方向")
                // Unknown orientation
            }
        }
    }

    /**
     * Must run before the lists appear in the RecyclerViews; it creates fresh adapters over
     * leftItems and rightItems, so items set earlier are shown, and a second call replaces both
     * adapters and the listener.
     */
    fun setup(listener: OnMenuItemClickListener?) {
        setupLeftRecycler(leftRecyclerView, leftItems, listener)
        setupRightRecycler(rightRecyclerView, rightItems, listener)
    }

    fun updateLeftItem(position: Int, item: MultiWindowBottomMenuItem) {
        // Only replaces an existing row: with 3 items, position 2 is updated and position 3 is
        // ignored.
        if (position < leftItems.size) {
            leftItems[position] = item
            leftRecyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /** Positions past the end are ignored. */
    fun insertLeftMenuItem(position: Int, item: MultiWindowBottomMenuItem) {
        // A position equal to the size appends: with 4 items, position 4 adds at the end, while
        // negative positions fail the range check and are ignored.
        if (position in 0..leftItems.size) {
            leftItems.add(position, item)
            leftRecyclerView.adapter?.notifyItemInserted(position)
        }
    }

    /**
     * Same bounds rule as updateLeftItem, applied to the right list.
     */
    fun updateRightItem(position: Int, item: MultiWindowBottomMenuItem) {
        if (position < rightItems.size) {
            rightItems[position] = item
            rightRecyclerView.adapter?.notifyItemChanged(position)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The override's parameter is nullable, and only a non-null configuration is forwarded.
        newConfig?.let { updateForOrientation(it) }
    }

    /**
     * Copies the given items into the shared list, so later changes to the caller's list are not
     * seen; the full rebind happens only once setup has attached an adapter.
     */
    fun setLeftList(items: List<MultiWindowBottomMenuItem>) {
        leftItems.clear()
        leftItems.addAll(items)
        leftRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun setRightList(items: List<MultiWindowBottomMenuItem>) {
        rightItems.clear()
        rightItems.addAll(items)
        rightRecyclerView.adapter?.notifyDataSetChanged()
    }
}
