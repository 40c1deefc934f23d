/*
 * Shows a bitmap in a full-screen zoomable image viewer popup with a download button in the
 * bottom-end corner. A tap on the button writes the bitmap as a JPEG on a worker thread and then
 * passes the saved path to the play provider's doActionAfterSnap. The result comes back to the UI
 * thread as a success or failure toast. The viewer gets its image only through the in-memory
 * loader built in show(), never from a cache file. The file name is built from the search result's
 * device, channel and time, with fallbacks when any of these is missing.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.lxj.xpopup.core.HuaImageViewerPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.fendarel.RouterProviders
import com.ralrevel.bean.aisearch.SearchResultItem
import com.galtedex.core.utils.ToastUtils
import extensions.dpToPixels
import insets.PopupHelper
import app.ui.popup.ImageLoader
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import resources4.ColorIds
import resources4.StringIds
import resources4.StringRes2
import resources4.ViewIds
import threading.startThread

/**
 * resultItem is null when the dialog is built through the secondary constructor; buildSavePath
 * then falls back to "device", "ch" and the current time for the file name.
 */
class SearchResultImagePreviewDialog(
    private val activity: Activity,
    private val bitmap: Bitmap,
    private val resultItem: SearchResultItem?,
    private val triggerView: View?
) {

    constructor(activity: Activity, bitmap: Bitmap, triggerView: View?) : this(
        activity = activity,
        bitmap = bitmap,
        resultItem = null,
        triggerView = triggerView
    )

    fun show() {
        // Returns before any popup is built if the activity is already finishing.
        if (activity.isFinishing) return
        // Handles only Bitmap sources; any other uri type leaves the PhotoView empty.
        val loader = object : ImageLoader {
            override fun loadImage(uri: Any, snapshot: PhotoView, view: ImageView?) {
                if (uri is Bitmap) {
                    snapshot.setImageBitmap(uri)
                }
            }

            // Returning null means no file backs the image, since the bitmap only lives in memory.
            override fun getCacheFile(context: Context, uri: Any): File? = null

            override fun createImageView(
                position: Int,
                uri: Any,
                popupView: ImageViewerPopupView,
                snapshot: PhotoView,
                progressBar: ProgressBar
            ): View {
                // The bitmap is already loaded, so the progress bar is hidden at once instead of
                // waiting for a load.
                progressBar.visibility = View.GONE
                return PhotoView(activity).apply {
                    if (uri is Bitmap) {
                        setImageBitmap(uri)
                    }
                }
            }

            override fun createHuaImageView(
                position: Int,
                uri: Any,
                popupView: HuaImageViewerPopupView,
                snapshot: PhotoView,
                progressBar: ProgressBar,
                zoomEnable: Boolean,
                scaleType: ImageView.ScaleType
            ): View {
                progressBar.visibility = View.GONE
                return PhotoView(activity).apply {
                    if (uri is Bitmap) {
                        setImageBitmap(uri)
                    }
                    this.scaleType = scaleType
                }
            }
        }

        // This is a resource id: the constructor receives the id itself, while the call below
        // resolves it to a colour value with resources.getColor.
        val backgroundColor = ColorIds.previewBackground
        val popupView = HuaImageViewerPopupView(activity, backgroundColor).apply {
            W(loader)
            P(false)
            X(true)
            Q(false)
            R(resources.getColor(backgroundColor))
            T(ImageView.ScaleType.FIT_CENTER)
        }

        val anchor = triggerView
        // The branch depends only on the runtime type of triggerView, so a null trigger or a
        // non-ImageView trigger takes the else path with a one-element list.
        if (anchor is ImageView) {
            popupView.U(anchor, bitmap)
        } else {
            popupView.S(listOf(bitmap))
        }

        val pad = 16.dpToPixels()
        val downloadBtn = ImageView(activity).apply {
            id = ViewIds.ivDownload
            val size = 32.dpToPixels()
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                setMarginEnd(pad)
                bottomMargin = pad
            }
            setImageResource(StringRes2.icDownload)
            setOnClickListener { view ->
                view.isEnabled = false
                // The button stays disabled until the callback re-enables it, so repeated taps
                // cannot start overlapping saves. onDone runs on the worker thread, which is why
                // the toast and re-enable are posted with runOnUiThread.
                saveAndUploadSnapshot { success ->
                    activity.runOnUiThread {
                        view.isEnabled = true
                        val resId = if (success) {
                            StringIds.saveSuccess
                        } else {
                            StringIds.saveFailed
                        }
                        ToastUtils.showShortToast(activity, activity.getString(resId))
                    }
                }
            }
        }
        popupView.addView(downloadBtn)
        PopupHelper.PopupBuilder(activity).asCustom(popupView).show()
    }

    /**
     * Every step runs inside runCatching, so an exception from path building, file writing or
     * doActionAfterSnap becomes false. onDone is called once per save, always from the worker
     * thread.
     */
    private fun saveAndUploadSnapshot(onDone: (Boolean) -> Unit) {
        startThread(
            threadName = "ai-search-save-upload",
            block = {
                val success = runCatching {
                    val savePath = buildSavePath()
                    val file = File(savePath)
                    // The result of mkdirs is ignored; if the folder cannot be created,
                    // FileOutputStream throws and the save reports false.
                    file.parentFile?.mkdirs()
                    FileOutputStream(file).use { out ->
                        check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out))
                    }
                    // This runs only after use has closed the stream, so the file is fully written
                    // when its path is handed on.
                    RouterProviders.factory.getPlay().doActionAfterSnap(false, savePath)
                }.isSuccess
                onDone(success)
            }
        )
    }

    /**
     * The folder is the parent of the play provider's snapshot path, or the activity cache folder
     * when that path has no parent.
     */
    private fun buildSavePath(): String {
        val router = RouterProviders.factory
        val snapPath = router.getPlay().getSnapPath()
        val baseDir = File(snapPath).parent ?: activity.cacheDir.absolutePath
        // The device is the first one whose id equals the result's deviceId. A missing or blank
        // name becomes "device". Each run of path-unsafe characters or whitespace collapses to one
        // "_", so "Front Door" becomes "Front_Door".
        val deviceName = router.getHomeProvider().getAllDevices()
            .firstOrNull { it.deviceId == resultItem?.deviceId }
            ?.deviceName
            .orEmpty()
            .ifBlank { "device" }
            .replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
        // A blank or missing channel id falls back to "ch"; the result goes through the same regex as the device name
        val channelId = (resultItem?.channelId?.ifBlank { "ch" } ?: "ch")
            .replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
        // Text in "yyyy-MM-dd HH:mm:ss" form is reformatted as "yyyyMMdd_HHmmss". Blank text, a
        // null item, or text that fails to parse all fall back to the current time in the same
        // format.
        val rawTime = resultItem?.time?.takeIf { it.isNotBlank() }
        val timeText = rawTime?.let {
            runCatching {
                val src = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                val dst = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
                dst.format(src.parse(it)!!)
            }.getOrNull()
        } ?: SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(System.currentTimeMillis())
        // For example, device "Front Door" and channel "2" give "Front_Door_2_<time>.jpg" in the
        // chosen folder.
        return File(baseDir, "${deviceName}_${channelId}_${timeText}.jpg").absolutePath
    }
}
