/*
 * Shows AI search results as cards in either a single-column list or a two-column grid, each with
 * a cover image, a reformatted time, a resolved channel name and an optional similarity badge.
 * Cover bytes are looked up first in an in-memory cache and then in a file under the app cache
 * directory. On a miss, the URL goes onto an unbounded channel that a fixed pool of worker
 * coroutines drains through the download manager. A finished download stores its bytes in the
 * memory cache and then refreshes every row with that URL on the main thread, so the rebind hits
 * the cache. pendingUrls keeps a URL from being queued twice, and clearDownloadTasks resets the
 * workers, channel and pending set so that ensureWorkers can start a fresh pool.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fendarel.RouterProviders
import com.ralrevel.bean.aisearch.SearchResultItem
import com.ralrevel.common.DimenIds
import com.ralrevel.widget.RoundRectConstraintLayout
import com.ralrevel.widget.RoundRectLinearLayout
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.timebar.NetRequestDownImageManager
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import logger2.TraceLogger
import resources4.DrawableIds
import resources4.LayoutIds
import resources4.ViewIds
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 搜索结果适配器
 * @param data          初始数据列表
 * @param downloadImageManager  用于下载 objectUrl 的管理器，如果为 null 则不下载
 * @param maxConcurrency 最大并发下载数，默认 6
 * @param scaleType     图片拉伸类型，默认 [ImageView.ScaleType.CENTER_CROP]
 * @param downloadMode  下载模式，默认 [SearchResultDownloadMode.BIND_ONLY]
 */
class SearchResultAdapter(
    data: MutableList<SearchResultItem>,
    private val downloadImageManager: NetRequestDownImageManager?,
    maxConcurrency: Int = 6,
    private val scaleType: ImageView.ScaleType = defaultScaleType,
    private val downloadMode: SearchResultDownloadMode = defaultDownloadMode
): BaseQuickAdapter<SearchResultItem, BaseViewHolder>(0, data) {
    companion object {
        /** 默认图片拉伸类型：[ImageView.ScaleType.CENTER_CROP] */
        private val defaultScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        /**
         * With this default, images are fetched only as rows bind, and preloadAllImages returns at
         * once; only PRELOAD_ALL enables the bulk preload.
         */
        private val defaultDownloadMode: SearchResultDownloadMode = SearchResultDownloadMode.BIND_ONLY
    }

    /**
     * Invoked with the item and its zoom button, and only while the button is enabled, which
     * bindResultImage allows only after a bitmap has been shown.
     */
    private var zoomClickListener: ((SearchResultItem, View) -> Unit)? = null

    /** 固定 worker 数量，由外部传入，默认 6，至少为 1 */
    private val maxConcurrency: Int = maxConcurrency.coerceAtLeast(1)

    /** 下载任务队列：入队后由 固定数量 worker 消费 */
    private var downloadChannel = Channel<DownloadJob>(Channel.UNLIMITED)

    /** 是否已启动 worker */
    private val workersStarted = AtomicBoolean(false)

    /** 下载 worker 协程的父 Job */
    private var downloadJob: CompletableJob = SupervisorJob()

    /** 已入队或正在下载的 objectUrl，避免重复入队 */
    private val pendingUrls = ConcurrentHashMap.newKeySet<String>()

    /**
     * Drives both the view type and createLayoutManager; it starts as the linear list.
     */
    private var linearLayout = true

    fun isLinearLayout() = linearLayout


    // ──────────────────────────────────────────────────
    // 设备名称解析
    // ──────────────────────────────────────────────────

    /**
     * 通过 channelId 和 deviceId 在全部设备列表中查找通道名称，
     * 找不到时返回 channelId
     */
    private fun resolveChannelName(item: SearchResultItem): String {
        // The full device list is scanned on every bind, matching on deviceId.
        val device = RouterProviders.factory.deviceProvider()
            .allDevices
            .firstOrNull { it.deviceId == item.deviceId }
        val channel = device?.deviceChannels?.firstOrNull { it.channelId == item.channelId }
        // Falls back to the raw channelId when the device or its channel is missing or the channel
        // has no name.
        return channel?.channelName ?: item.channelId.toString()
    }

    // ──────────────────────────────────────────────────
    // 磁盘缓存
    // ──────────────────────────────────────────────────

    /**
     * 封面图磁盘缓存目录（位于应用缓存目录下）
     */
    private fun coverCacheDir(): File =
        File(context.cacheDir, "ai_search_cover").also { if (!it.exists()) it.mkdirs() }

    /**
     * URL 转文件名（MD5），避免特殊字符问题
     */
    private fun urlToFileName(objectUrl: String): String {
        // Keeps a short extension or falls back to "jpg": "…/a.png" gives "png", "…/img" (no dot)
        // gives "jpg", and "…/a.jpeg?t=1" gives "jpeg?t=1", which is longer than 4 characters, so
        // it becomes "jpg".
        val ext = objectUrl.substringAfterLast('.', "jpg").takeIf { it.length in 1..4 } ?: "jpg"
        // The 32-character hex digest makes the file name depend only on the URL, so the same URL
        // always maps to the same cache file.
        val md5 = MessageDigest.getInstance("MD5")
            .digest(objectUrl.toByteArray())
            .joinToString("") { "%02x".format(it) }
        return "$md5.$ext"
    }

    // ──────────────────────────────────────────────────
    // 多布局
    // ──────────────────────────────────────────────────

    /**
     * 线性布局返回 1，网格布局返回 2
     */
    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type, so a layout switch needs the full refresh done in
        // setLinearLayout.
        return if (linearLayout) {
            1
        }else {
            2
        }
    }

    /**
     * 按 viewType 创建线性或网格条目的 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 inflates the list item and any other value inflates the grid item.
        val holder = if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(LayoutIds.searchResultLinearItem, parent, false)
            BaseViewHolder(view)
        }
        else {
            val view = LayoutInflater.from(context).inflate(LayoutIds.searchResultGridItem, parent, false)
            BaseViewHolder(view)
        }
        return  holder
    }

    /**
     * Download callbacks can arrive off the main thread, so UI refreshes are posted through this
     * handler.
     */
    private val mainHandler = android.os.Handler(Looper.getMainLooper())

    /**
     * 点击监听器
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base class binds the row through convert. The click listener is then registered
        // again on every bind and reports the position passed to this bind.
        super.onBindViewHolder(holder, position)
        holder.itemView.clickWithTrigger {
            getOnItemClickListener()?.onItemClick(this@SearchResultAdapter, it, position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SearchResultItem) {
        // Recomputing the type from bindingAdapterPosition gives the same answer as the current
        // linearLayout flag.
        val type = getItemViewType(holder.bindingAdapterPosition)
        if (type == 1) {
            bindZoomableItem(holder, item)
        }
        else {
            bindPlainItem(holder, item)
        }
    }

    private fun bindZoomableItem(holder: BaseViewHolder, item: SearchResultItem) {
        val containerView = holder.itemView as? RoundRectConstraintLayout
        containerView?.setRadius(containerView.resources.getDimensionPixelOffset(DimenIds.cornerRadius))

        holder.getView<RoundRectLinearLayout>(ViewIds.roundedInfoLayout)?.setShadow(
            holder.itemView.resources.getDimensionPixelOffset(DimenIds.cornerRadius),
            holder.itemView.resources.getDimensionPixelOffset(DimenIds.cornerRadius),
            0,0
        )

        // Only the list layout marks the root as clickable. The grid path leaves it as inflated.
        holder.itemView.isClickable = true
        // 图片
        val cameraImageView = holder.getView<ImageView>(ViewIds.coverImage)
        // 设置放大镜按钮点击事件
        val zoomBtn = holder.getView<View>(ViewIds.zoomButton)

        // Must run before the zoom listener matters, because it disables the button until an image
        // is actually displayed.
        this.bindResultImage(cameraImageView,item,zoomBtn)

        /**
         * 点击放大镜查看 事件
         */
        zoomBtn.setOnClickListener { view ->
            if (zoomBtn.isEnabled) {
                zoomClickListener?.invoke(item, zoomBtn)
            }
        }

        // A time that cannot be parsed is shown exactly as received.
        holder.setText(ViewIds.timeText,formatTime(item.time))

        // 展示解析后的通道名称
        holder.setText(ViewIds.channelNameText, resolveChannelName(item))

        this.bindSimilarity(holder,item)
    }


    /**
     * 时间格式化
     * @param time 时间字符串
     * @return 格式化后的时间字符串
     */
    private fun formatTime(time: String): String {
        // Formats are tried in order and the first successful parse wins. Because parse(String)
        // only needs a matching prefix, the longer patterns must come before their shorter
        // prefixes. Otherwise "yyyy-MM-dd" would match a full timestamp and drop its time.
        var result = time
        if (time.isNotBlank()) {
            try {
                // 支持格式：yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd, dd/MM/yyyy HH:mm:ss, dd/MM/yyyy
                val possibleFormats = listOf(
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd HH:mm",
                    "yyyy-MM-dd",
                    "dd/MM/yyyy HH:mm:ss",
                    "dd/MM/yyyy"
                )
                // Output is day/abbreviated month plus time. Locale.ENGLISH fixes the month
                // abbreviation regardless of the device locale. An input matching only
                // "yyyy-MM-dd" prints as 00:00:00.
                val targetFormat = SimpleDateFormat("dd/MMM HH:mm:ss", Locale.ENGLISH)
                for (fmt in possibleFormats) {
                    try {
                        val sdf = SimpleDateFormat(fmt, Locale.ENGLISH)
                        // Non-lenient parsing rejects out-of-range fields, such as month 13, so
                        // the next pattern is tried instead of rolling the value over.
                        sdf.isLenient = false
                        val date = sdf.parse(time.trim())
                        if (date != null) {
                            result = targetFormat.format(date)
                            break
                        }
                    } catch (_: Exception) {
                        // 继续尝试下一个格式
                    }
                }
            } catch (_: Exception) {
                // ignore, 保持原样
            }
        }
        return result
    }

    /**
     * Same binding as the list item, except that the root's clickable flag is not touched.
     */
    private fun bindPlainItem(holder: BaseViewHolder, item: SearchResultItem) {
        /**
         * 设置圆角半径
         */
        val containerView = holder.itemView as? RoundRectConstraintLayout
        containerView?.setRadius(containerView.resources.getDimensionPixelOffset(DimenIds.cornerRadius))
        holder.getView<RoundRectLinearLayout>(ViewIds.roundedInfoLayout)?.setShadow(
            holder.itemView.resources.getDimensionPixelOffset(DimenIds.cornerRadius),
            holder.itemView.resources.getDimensionPixelOffset(DimenIds.cornerRadius),
            0,0
        )

        // 图片
        val cameraImageView = holder.getView<ImageView>(ViewIds.coverImage)
        // 设置放大镜按钮点击事件
        val zoomBtn = holder.getView<View>(ViewIds.zoomButton)

        this.bindResultImage(cameraImageView,item,zoomBtn)

        zoomBtn.setOnClickListener { view ->
            if (zoomBtn.isEnabled) {
                zoomClickListener?.invoke(item, zoomBtn)
            }
        }

        holder.setText(ViewIds.timeText, formatTime(item.time))

        // 展示解析后的通道名称
        holder.setText(ViewIds.channelNameText, resolveChannelName(item))

        this.bindSimilarity(holder,item)

    }




    /** 绑定结果图：先读内存缓存，再读磁盘缓存，都没有则入队下载 */
    private fun bindResultImage(
        imageView: ImageView,
        item: SearchResultItem,
        zoomButton: View?
    ) {
        // The URL is stored as a view tag so that asynchronous loads can detect a recycled view
        // that now shows another item.
        imageView.scaleType = scaleType
        val url = item.objectInfo.objectUrl
        imageView.setTag(ViewIds.coverImage, url)
        // The zoom button is tagged onto the image view so the disk path can re-enable it later.
        // It starts half-transparent and disabled.
        zoomButton?.let {
            it.visibility = View.VISIBLE
            it.isEnabled = false
            it.alpha = 0.5f
            imageView.setTag(ViewIds.zoomButton, it)
        }

        // With no URL, nothing is loaded and the zoom button stays disabled.
        if (url.isEmpty()) return

        // A memory hit is decoded synchronously on the main thread and skips both the disk and the
        // network.
        SearchResultCache.getObjectBytes(url)?.let { bytes ->
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bmp ->
                imageView.setImageBitmap(bmp)
                zoomButton?.apply {
                    isEnabled = true
                    alpha = 1f
                }
            }
            return
        }

        // The placeholder covers the row until the disk read or the download completes.
        imageView.setImageResource(DrawableIds.coverPlaceholder)

        // Disk reads run in the activity's lifecycleScope, so a context that is not a
        // FragmentActivity gets no loading at all.
        val activity = context as? FragmentActivity ?: return
        val lifecycleScope = activity.lifecycleScope

        if (downloadImageManager == null) return
        // Starts the worker pool lazily on the first cache miss.
        ensureWorkers()

        lifecycleScope.launch(Dispatchers.IO) {
            val cacheFile = File(coverCacheDir(), urlToFileName(url))
            // A disk hit refills the memory cache, so later binds of this URL take the synchronous
            // path.
            if (cacheFile.exists()) {
                val cachedBytes = cacheFile.readBytes()
                if (cachedBytes.isNotEmpty()) {
                    SearchResultCache.putObjectBytes(url, cachedBytes)
                    BitmapFactory.decodeByteArray(cachedBytes, 0, cachedBytes.size)?.let { bmp ->
                        withContext(Dispatchers.Main) {
                            // The row may have been recycled during the read, so the bitmap is
                            // applied only if the view still carries this URL.
                            if (imageView.getTag(ViewIds.coverImage) == url) {
                                imageView.setImageBitmap(bmp)
                                (imageView.getTag(ViewIds.zoomButton) as? View)?.apply {
                                    isEnabled = true
                                    alpha = 1f
                                }
                            }
                        }
                    }
                }
                return@launch
            }
            // add returns false while the URL is already queued or downloading, so rows and
            // preload share a single download per URL.
            if (!pendingUrls.add(url)) return@launch
            // A channelId that is not numeric is passed on as null.
            enqueueDownload(url, item.channelId.toIntOrNull())
        }
    }

    /** 相似度展示 */
    private fun bindSimilarity(holder: BaseViewHolder, item: SearchResultItem) {
        // A similarity of 0 is treated as "no score", and both the text and its view are hidden.
        val hasSimilarity = item.similarity != 0
        holder.getView<TextView>(ViewIds.similarityText).apply {
            if (hasSimilarity) {
                text = "${item.similarity}%"
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }
        holder.getView<View>(ViewIds.similarityView).apply {
            visibility = if (hasSimilarity) View.VISIBLE else View.GONE
        }
    }

    /** 外部调用设置点击放大镜事件 */
    fun setOnZoomClickListener(listener: ((SearchResultItem, View) -> Unit)?) {
        this.zoomClickListener = listener
    }

    /** 外部调用切换线性/网格布局 */
    fun setLinearLayout(isShow: Boolean) {
        // Only the adapter is refreshed. The caller must install a new manager from
        // createLayoutManager itself.
        if (linearLayout != isShow) {
            linearLayout = isShow
            notifyDataSetChanged()
        }
    }

    private fun ensureWorkers() {
        // The compare-and-set starts the pool once. It starts again only after clearDownloadTasks
        // resets the flag.
        if (!workersStarted.compareAndSet(false, true)) return
        val manager = downloadImageManager ?: return
        val scope = createDownloadScope()
        // Each worker suspends on receive while the queue is empty, so at most maxConcurrency
        // downloads run at once.
        repeat(maxConcurrency) {
            scope.launch {
                // Closing the channel makes receive throw, which the catch below absorbs to end
                // the worker quietly.
                try {
                    while (isActive) {
                        val job = downloadChannel.receive()
                        runDownload(job, manager)
                    }
                } catch (_: ClosedReceiveChannelException) {
                    // 队列已关闭（clearDownloadTasks）
                }
            }
        }
        TraceLogger.debug("AISearchResultPreload", "ensureWorkers: 已启动 $maxConcurrency 个下载 worker")
    }

    private fun enqueueDownload(url: String, channelId: Int?) {
        // The channel is unlimited, so the send does not fail for capacity. A send to a closed
        // channel is silently dropped.
        downloadChannel.trySend(DownloadJob(url, channelId))
    }

    /**
     * The scope is built from the job current at the call, so workers started after a clear are
     * parented to the new job.
     */
    private fun createDownloadScope(): CoroutineScope =
        CoroutineScope(downloadJob + Dispatchers.IO)

    private suspend fun runDownload(job: DownloadJob, manager: NetRequestDownImageManager) {
        val url = job.url
        val channelId = job.channelId
        try {
            // Successful bytes are cached first. The URL is released only after the main-thread
            // refresh, so the rebind finds a cache hit and does not re-queue the URL. Null or
            // empty data releases the URL immediately, so a later bind can retry.
            manager.downloadCoverV2(url, 500, channelId) { data ->
                if (data != null && data.isNotEmpty()) {
                    SearchResultCache.putObjectBytes(url, data)
                    mainHandler.post {
                        notifyItemsWithUrl(url)
                        pendingUrls.remove(url)
                    }
                    return@downloadCoverV2
                }
                pendingUrls.remove(url)
            }
        } catch (e: CancellationException) {
            // The URL is released before cancellation is rethrown, so the worker still ends.
            pendingUrls.remove(url)
            throw e
        } catch (_: Exception) {
            pendingUrls.remove(url)
        }
    }

    private fun notifyItemsWithUrl(url: String) {
        val current = data
        if (current.isEmpty()) return
        for (i in current.indices) {
            // Several rows can share one URL, so every matching index is refreshed, not just the
            // first.
            if (current[i].objectInfo.objectUrl == url && i in 0..<itemCount) {
                notifyItemChanged(i)
            }
        }
    }

    /** 创建当前适配器所需布局管理器（线性/网格） */
    fun createLayoutManager(): RecyclerView.LayoutManager = if (linearLayout)
    {
        LinearLayoutManager(context)
    }
    else
    {
        // The grid always uses two columns.
        GridLayoutManager(context, 2)
    }

    /**
     * 显式预加载：仅 PRELOAD_ALL 模式生效，将所有未缓存且未入队的 objectUrl 入队下载。
     */
    fun preloadAllImages() {
        if (downloadMode != SearchResultDownloadMode.PRELOAD_ALL) return
        val activity = context as? FragmentActivity ?: return
        val lifecycleScope = activity.lifecycleScope
        ensureWorkers()
        // The filter marks each URL pending as a side effect. With URLs A, A, B and A already in
        // memory, only B survives, and a duplicate such as B, B is kept once. Disk files are not
        // checked here.
        val pending = data.mapNotNull { item ->
            item.objectInfo.objectUrl.takeIf { it.isNotEmpty() }?.let { it to item.channelId.toIntOrNull() }
        }.filter { (url, _) ->
            SearchResultCache.getObjectBytes(url) == null && pendingUrls.add(url)
        }
        TraceLogger.debug("AISearchResultPreload", "preloadAllImages: 待下载 ${pending.size} 张, worker 数 $maxConcurrency")
        // Queuing happens in the activity scope, while the downloads themselves run on the worker
        // pool.
        lifecycleScope.launch {
            for ((url, channelId) in pending) {
                enqueueDownload(url, channelId)
            }
        }
    }

    /** 取消下载协程、关闭任务队列并重置状态。 */
    fun clearDownloadTasks() {
        // Cancelling the old job stops the current workers, and the new job parents any later
        // pool.
        downloadJob.cancel()
        downloadJob = SupervisorJob()
        // Closing the channel discards queued jobs. The replacement channel and the reset flag let
        // the next ensureWorkers start a new pool.
        try { downloadChannel.close() } catch (_: Exception) { }
        downloadChannel = Channel(Channel.UNLIMITED)
        workersStarted.set(false)
        // Clearing the set lets every URL be queued again. A callback that is already in flight
        // may still post a refresh.
        pendingUrls.clear()
        TraceLogger.debug("AISearchResultPreload", "clearDownloadTasks: 已取消下载协程并清空队列")
    }

}
