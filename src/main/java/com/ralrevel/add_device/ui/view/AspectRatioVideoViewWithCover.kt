/*
 * Shows a video in a 16:9 box with a static cover image stacked on top, which is hidden once the
 * first video frame renders. setVideoPath plays a matching file from the external cache when one
 * exists. Otherwise it streams the URI and, on Wi-Fi, starts a background download into that
 * cache. Cached files are named from the URI string's hashCode, so the lookup and download code
 * must build the same path. The companion holds one download-state map for all instances, and
 * every access to it synchronizes on the map itself.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.utils.AddDeviceThreadPool
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.extensions.getClassSimpleName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * @description: 视频封面自适应VideoView
 */
class AspectRatioVideoViewWithCover(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * 视频
     */
    private val videoView: VideoView = object : VideoView(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Height is fixed at 200dp and width follows at 16:9, unless that is wider than the
            // screen. Then width is capped at the screen width and height is recomputed. For
            // example, 600px height gives 1066px width; on a 1000px screen this becomes 1000x562.
            // The incoming measure specs are ignored.
            var height = 200.dpIntToPx()
            var width = Resources.getSystem().displayMetrics.widthPixels
            val widthTemp = ((height * 1920).toFloat() / 1080).toInt()
            if (widthTemp > width) {
                height = ((width * 1080).toFloat() / 1920).toInt()
            } else width = widthTemp
            setMeasuredDimension(width, height)
        }
    }.apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
    }

    /**
     * 视频封面
     */
    private val coverView: ImageView = object : AppCompatImageView(context) {
        // Uses the same sizing as the video so the cover covers exactly the same 16:9 box.
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            var height = 200.dpIntToPx()
            var width = Resources.getSystem().displayMetrics.widthPixels
            val widthTemp = ((height * 1920).toFloat() / 1080).toInt()
            if (widthTemp > width) {
                height = ((width * 1080).toFloat() / 1920).toInt()
            } else width = widthTemp
            setMeasuredDimension(width, height)
        }
    }.apply {
        // FIT_XY stretches the cover drawable to fill the 16:9 box without keeping its own aspect
        // ratio.
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.CENTER }
    }

    init {
        // The cover is added after the video, so it is drawn on top until it is set to GONE.
        addView(videoView)
        addView(coverView)
    }

    /**
     * 控制器
     */
    var controller: MediaController? = null

    /**
     * 检查缓存目录中是否存在对应视频文件，并返回该本地文件
     */
    private fun findCachedVideo(uri: Uri): File? {
        // Must produce the same "<hash>.mp4" name that saveVideoToLocal renames its finished
        // download to. Otherwise a completed download would never be found.
        val cachedFileName = uri.toString().hashCode().toString()
        // 返回与当前url匹配的缓存文件
        File(context.externalCacheDir, "hotspot_guidance/$cachedFileName.mp4").also {
            if (it.exists()) {
                return it
            }
        }
        return null
    }

    /**
     * Can be called again for a new URI. Each call resets the cover and replaces both listeners,
     * and each call gets its own retry flag.
     */
    fun setVideoPath(uri: Uri) {
        // Only a fully downloaded file exists under the final name, because downloads are written
        // to a .tmp file first. A partial download is never picked up here.
        val cachedVideo = findCachedVideo(uri)

        // 1. 检查缓存目录中是否存在对应视频文件
        // 先判断是否有缓存视频
        if (cachedVideo != null) {
            // 2. 若有，直接使用该本地文件进行播放
            videoView.setVideoPath(cachedVideo.absolutePath)
        } else {
            // 3. 若没有，则检测wifi连接
            if (AddDeviceUtil.hasWifiTransport()) {
                // 3.1 异步下载视频到缓存目录
                saveVideoToLocal(context, uri)
            }
            // 3.2 仍使用在线链接进行播放
            videoView.setVideoURI(uri)
        }

        // 设置封面
        coverView.setImageResource(DrawableIds.video_cover)
        // At most one retry until the player prepares successfully again.
        var retried = false

        // 视频准备好后设置监听器
        videoView.setOnPreparedListener { mp: MediaPlayer ->
            retried = false
            // 确保播放第一帧
            videoView.seekTo(0)

            // 当播放开始时隐藏封面
            mp.setOnInfoListener { _: MediaPlayer?, what: Int, _: Int ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Hiding the cover only on the rendering-start event, not in onPrepared, keeps
                    // the cover visible until a real frame is on screen.
                    coverView.visibility = GONE
                }
                // Returning false leaves the info event unhandled, so other handling of it still
                // happens.
                false
            }
        }
        // Any error code is logged if it matches one of the four known constants, then the same
        // retry logic runs for all errors.
        videoView.setOnErrorListener { _: MediaPlayer?, what: Int, extra: Int ->
            when (what) {
                MediaPlayer.MEDIA_ERROR_MALFORMED -> AppLogger.logDebug(
                    getClassSimpleName(this@AspectRatioVideoViewWithCover),
                    "Malformed video extra:$extra"
                )

                MediaPlayer.MEDIA_ERROR_IO -> AppLogger.logDebug(
                    getClassSimpleName(this@AspectRatioVideoViewWithCover),
                    "I/O error extra:$extra"
                )

                MediaPlayer.MEDIA_ERROR_TIMED_OUT -> AppLogger.logDebug(
                    getClassSimpleName(this@AspectRatioVideoViewWithCover),
                    "Timeout error extra:$extra"
                )

                MediaPlayer.MEDIA_ERROR_UNKNOWN -> AppLogger.logDebug(
                    getClassSimpleName(this@AspectRatioVideoViewWithCover),
                    "Unknown error extra:$extra"
                )
            }
            // The retry always re-streams the original URI, even if a cached file was being
            // played. The retried flag is shared with the prepared listener, which clears it. So
            // each successful prepare allows one more retry.
            if (!videoView.isPlaying && !retried) {
                retried = true
                videoView.stopPlayback()
                videoView.setVideoURI(uri)
                videoView.start()
            }
            // 防止重复调用onCompletion
            true
        }
    }

    /**
     * 无进度条控制器
     */
    class NoSeekMediaController protected constructor() : MediaController(null) {
        /**
         * Returns true for every touch event, consuming it.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Members here are shared by all instances. A download started from one view is therefore seen
     * by every other view using the same URI.
     */
    companion object {
        /**
         * 下载状态记录，key为url, 1=下载中，2=下载完成，3=下载失败
         */
        val downloadStates: HashMap<Uri, Int> = HashMap()

        /**
         * 根据 url 判断是否存在本地缓存文件
         */
        fun hasCachedVideo(context: Context, uri: Uri): Boolean {
            // Builds the same path as findCachedVideo. This lets callers check for a cached file
            // without a view instance.
            val cachedFileName = uri.toString().hashCode().toString()
            val cachedFile =
                File(context.externalCacheDir, "hotspot_guidance/$cachedFileName.mp4")
            return cachedFile.exists()
        }


        private fun writeCoverFile(context: Context, uri: Uri, bitmap: Bitmap): File? {
            val cacheDir = context.externalCacheDir
            val cachedFileName = uri.toString().hashCode().toString()
            val videoCoverFile = File(cacheDir, "hotspot_guidance/$cachedFileName.jpg")
            try {
                val fos = FileOutputStream(videoCoverFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                return videoCoverFile
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        private fun extractCoverFromVideo(
            videoFile: File,
            context: Context,
            uri: Uri
        ) {
            AddDeviceThreadPool.scope.launch(Dispatchers.IO) {
                try {
                    AppLogger.logWarn(getClassSimpleName(this), "extractCoverFromVideo")
                    val retriever = MediaMetadataRetriever()
                    // 设置数据源为下载的视频文件
                    retriever.setDataSource(videoFile.absolutePath)
                    // 提取视频的第一帧
                    val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                    // 释放资源
                    retriever.release()
                    // 将提取的 bitmap 保存为视频封面文件
                    if (bitmap != null) {
                        writeCoverFile(context, uri, bitmap)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 异步下载视频到缓存目录，并维护下载状态
         */
        fun saveVideoToLocal(
            context: Context,
            uri: Uri
        ) {
            // 如果已有缓存则无需下载
            if (hasCachedVideo(context, uri)) return
            // 正在下载中则无需再次调用下载逻辑
            synchronized(downloadStates) {
                // Only state 1 blocks a new download. A failed download (3) may be retried. A
                // finished one (2) is normally stopped earlier by the cache check.
                if (downloadStates[uri] == 1) return
                // 更新状态为下载中
                downloadStates[uri] = 1
            }
            // Declared outside the coroutine so the catch block can delete the partial file.
            var tempFile: File? = null
            AddDeviceThreadPool.scope.launch(Dispatchers.IO) {
                try {

                    // 构建文件名
                    val cachedFileName = uri.toString().hashCode().toString() + ".mp4"
                    // 临时文件用于保证文件不完整问题
                    tempFile =
                        File(context.externalCacheDir, "hotspot_guidance/$cachedFileName.tmp")
                    // The final name matches findCachedVideo and hasCachedVideo. A file only
                    // appears under this name after the rename, once the size check has passed.
                    val finalFile = File(context.externalCacheDir, "hotspot_guidance/$cachedFileName")
                    AppLogger.logWarn(getClassSimpleName(this), "视频已开始下载")
                    // 检查并删除可能存在的临时文件
                    if (tempFile!!.exists()) {
                        // Removes a leftover .tmp file from an earlier interrupted download, so
                        // new bytes are not appended to stale data.
                        tempFile!!.delete()
                        AppLogger.logWarn(getClassSimpleName(this), "删除已存在的临时文件")
                    }

                    // 确保父目录存在
                    if (!tempFile!!.parentFile.exists()) {
                        // The hotspot_guidance folder may not exist yet on the first download.
                        tempFile!!.parentFile.mkdirs()
                    }

                    // 创建 OkHttpClient
                    val client = OkHttpClient()
                    // The URI string is used as the download URL, so only http or https URIs can
                    // be downloaded here.
                    val request = Request.Builder().url(uri.toString()).build()

                    // 发起请求并获取响应
                    val response = client.newCall(request).execute()
                    // use closes the response even if the copy throws. Its value, the expected
                    // length, becomes contentLength outside the block.
                    val contentLength = response.use {
                        if (!response.isSuccessful) throw IOException("Unexpected response")
                        // If the body is missing, the expected length is 0. The size check below
                        // then compares against 0.
                        val contentLength = response.body?.contentLength() ?: 0L
                        val inputStream = response.body?.byteStream()
                        val fileOutputStream = FileOutputStream(tempFile)

                        // 写入文件
                        val buffer = ByteArray(1024)
                        var bufferLength: Int
                        // Copies in 1 KB chunks until read returns -1. Closing the output inside
                        // use flushes every byte before the length check.
                        fileOutputStream.use { output ->
                            inputStream?.use { input ->
                                while (input.read(buffer).also { bufferLength = it } != -1) {
                                    output.write(buffer, 0, bufferLength)
                                }
                            }
                        }
                        contentLength
                    }

                    // 确保下载完成
                    if (tempFile?.length() == contentLength) {
                        // 下载完成后将临时文件重命名为最终文件
                        tempFile?.renameTo(finalFile)
                        // The state becomes 2 after the rename step, as long as the downloaded
                        // size matched the expected length.
                        AppLogger.logWarn(getClassSimpleName(this), "文件下载并重命名为：${finalFile.absolutePath}")
                        // 更新状态为下载完成
                        synchronized(downloadStates) { downloadStates[uri] = 2 }
                    } else {
                        // On a size mismatch, the partial file is removed so it can never be
                        // renamed later. The state is marked failed so a later call may try again.
                        tempFile?.delete()
                        AppLogger.logDebug(getClassSimpleName(this), "文件下载不完整，临时文件已删除")
                        // 更新状态为下载失败
                        synchronized(downloadStates) { downloadStates[uri] = 3 }
                    }
                } catch (e: Exception) {
                    // Network and file errors land here. The temp file is removed and the state is
                    // set to 3, so a later call may try again.
                    e.printStackTrace()
                    // 删除临时文件
                    tempFile?.delete()
                    // 更新状态为下载失败
                    synchronized(downloadStates) { downloadStates[uri] = 3 }
                }
            }
        }
    }
}
