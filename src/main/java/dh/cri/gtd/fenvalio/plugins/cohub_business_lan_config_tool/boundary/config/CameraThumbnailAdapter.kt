/*
 * Feeds a RecyclerView of camera thumbnails from a list of display items and one highlighted
 * index. setData replaces the whole list through a computed diff and takes the highlight from the
 * first item flagged selected, while setSelectedPosition and replaceItem change single rows.
 * ViewHolder.bind draws each row in one of three looks: connected, offline, or connecting/failed.
 * Taps go to one of two callbacks depending on that look. The two search methods let a caller find
 * the nearest item that is not offline in either direction.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.BoundaryItemState
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.CameraThumbnailVO
import resources2.R

class CameraThumbnailAdapter(
    private val onDeviceClick: (CameraThumbnailVO) -> Unit,
    private val onOfflineDeviceClick: () -> Unit
) : RecyclerView.Adapter<CameraThumbnailAdapter.ViewHolder>() {

    private val items = mutableListOf<CameraThumbnailVO>()
    /**
     * -1 means no row is highlighted, and onBindViewHolder compares each position against this
     * value.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.group_camera_mgr_mini_portrait, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            item = items[position],
            isSelected = position == selectedPosition,
            onDeviceClick = onDeviceClick,
            onOfflineDeviceClick = onOfflineDeviceClick
        )
    }

    override fun getItemCount(): Int = items.size

    fun findNextOnlinePosition(current: Int): Int {
        // Scans forward from the item after current and returns -1 when none is found, including
        // when current is the last index. With states [online, offline, offline] and current 1,
        // this gives -1 while the backward search gives 0.
        for (i in (current + 1) until items.size) {
            if (items[i].itemState != BoundaryItemState.DEVICE_OFFLINE) {
                return i
            }
        }
        return -1
    }

    fun findPreviousOnlinePosition(current: Int): Int {
        // current 0 gives an empty range and so -1.
        for (i in (current - 1) downTo 0) {
            if (items[i].itemState != BoundaryItemState.DEVICE_OFFLINE) {
                return i
            }
        }
        return -1
    }

    @MainThread
    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Only the previously and newly highlighted rows are rebound, and each only if it is a
        // valid index, so -1 or a stale index is skipped.
        if (old in items.indices) notifyItemChanged(old)
        if (position in items.indices) notifyItemChanged(position)
    }

    @MainThread
    fun replaceItem(position: Int, newItem: CameraThumbnailVO) {
        if (position in items.indices) {
            items[position] = newItem
            notifyItemChanged(position)
        }
    }

    @MainThread
    fun setData(newItems: List<CameraThumbnailVO>) {
        val diffResult = DiffUtil.calculateDiff(
            CameraThumbnailDiffCallback(items.toList(), newItems)
        )
        items.clear()
        items.addAll(newItems)
        
        // 初始化或更新选中位置
        selectedPosition = newItems.indexOfFirst { it.isSelected }.coerceAtLeast(-1)
        
        // Dispatching last means rows rebound by the update already see the new items and
        // highlight.
        diffResult.dispatchUpdatesTo(this)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val thumbnailView: ImageView = itemView.findViewById(R.id.img)
        private val offlineOverlay: View = itemView.findViewById(R.id.view_offline)
        private val connectingView: View = itemView.findViewById(R.id.view_connecting)
        private val stateIconView: ImageView = itemView.findViewById(R.id.img_connecting)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            item: CameraThumbnailVO,
            isSelected: Boolean,
            onDeviceClick: (CameraThumbnailVO) -> Unit,
            onOfflineDeviceClick: () -> Unit
        ) {
            itemView.isSelected = isSelected

            // Clearing first cancels any Glide load still aimed at this recycled view, so an
            // earlier row's image cannot land after the new state is drawn.
            Glide.with(itemView.context).clear(thumbnailView)
            // isConnected is checked before itemState, so a connected item takes this branch
            // whatever its state value.
            if (item.isConnected) {
                // 已连接状态
                offlineOverlay.visibility = View.GONE
                connectingView.visibility = View.GONE
                loadThumbnail(item)
                itemView.setOnClickListener {
                    onDeviceClick(item)
                }
            } else if (item.itemState == BoundaryItemState.DEVICE_OFFLINE) {
                // 设备离线状态
                offlineOverlay.visibility = View.VISIBLE
                connectingView.visibility = View.GONE
                thumbnailView.setImageResource(R.mipmap.thumbnail_offline)
                itemView.setOnClickListener { onOfflineDeviceClick() }
            } else {
                // 登录中或失败状态
                itemView.alpha = 1.0f
                offlineOverlay.visibility = View.GONE
                connectingView.visibility = View.VISIBLE
                thumbnailView.setImageResource(R.mipmap.thumbnail_placeholder)

                // 根据状态设置状态图标
                val stateIcon = when (item.itemState) {
                    BoundaryItemState.FAILED_LOGIN_OF_DEVICE_LOCK -> R.drawable.login_failed_dev_locked
                    BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR -> R.drawable.login_failed_password_error
                    BoundaryItemState.FAILED_IP_ERROR -> R.drawable.login_failed_dev_ip_error
                    else -> R.drawable.login_working
                }

                stateIconView.setImageResource(stateIcon)

                // Connecting and failed items still report taps as a normal device click, unlike
                // offline ones.
                itemView.setOnClickListener {
                    onDeviceClick(item)
                }
            }
        }

        private fun loadThumbnail(item: CameraThumbnailVO) {
            val thumbnailBitmap = item.thumbnailBitmap
            // A bitmap already held by the item takes priority over the URL, and Glide sizes it to
            // 72 by 56 pixels.
            if (thumbnailBitmap != null) {
                Glide.with(itemView.context)
                    .load(thumbnailBitmap)
                    .override(72, 56)
                    .into(thumbnailView)
            } else {
                val url = item.thumbnailUrl
                // A null or empty URL falls through to the static placeholder. A URL that fails to
                // load shows the same placeholder through error().
                if (!url.isNullOrEmpty()) {
                    Log.i("CameraThumbAdapter", "loadThumbnail: url=$url")
                    Glide.with(itemView.context)
                        .load(url)
                        .placeholder(R.mipmap.thumbnail_placeholder)
                        .error(R.mipmap.thumbnail_placeholder)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(ThumbnailLoadListener(url))
                        .into(thumbnailView)
                } else {
                    // 无封面时显示默认占位图
                    Log.d("CameraThumbAdapter", "loadThumbnail: no thumbnail available, show placeholder for ${item.deviceName}")
                    thumbnailView.setImageResource(R.mipmap.thumbnail_placeholder)
                }
            }
        }

        class ThumbnailLoadListener(private val url: String) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                Log.e("CameraThumbAdapter", "loadThumbnail onLoadFailed: url=$url, error=${e?.message}")
                // Returning false leaves Glide to apply its normal handling, here the error
                // placeholder, so the listener only logs.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Log.i("CameraThumbAdapter", "loadThumbnail onResourceReady: url=$url")
                // false again lets Glide put the drawable into the view with the cross-fade.
                return false
            }
        }
    }
}
