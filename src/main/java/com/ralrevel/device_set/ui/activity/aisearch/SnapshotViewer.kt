/*
 * Shows an in-memory bitmap in a full-screen image popup and adds a save button in the
 * bottom-right corner. A click disables the button and writes the bitmap as JPEG on a background
 * thread. The saved path is then passed to the snapshot manager, and the button is re-enabled with
 * a result toast on the UI thread. The file name is built from the matching device, the channel
 * and the result time, with fallbacks when any of these is missing.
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
import app.ids.ColorRes2
import app.ids.DrawableIds
import app.ids.StringRes2
import app.ids.ViewIds
import app.util.extensions.dpToPx
import com.lxj.xpopup.core.HuaImageViewerPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.fendarel.AppRouter
import com.ralrevel.bean.aisearch.SearchResultItem
import com.galtedex.core.utils.ToastUtils
import concurrency.AsyncRunner
import popup.PopupBuilder
import popup.listener.ImageLoader
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 截图查看器：全屏显示截图，右下角保存按钮把截图存为 JPEG 并交给 doActionAfterSnap 处理。
 */
class SnapshotViewer(
    private val activity: Activity,
    private val bitmap: Bitmap,
    private val searchResult: SearchResultItem?,
    private val triggerView: View?,
) {

    /** 没有 [SearchResultItem] 时使用。 */
    constructor(activity: Activity, bitmap: Bitmap, triggerView: View?) :
        this(activity, bitmap, null, triggerView)

    /**
     * 弹出全屏查看器显示 [bitmap]，右下角加保存按钮。
     */
    fun showImageViewer() {
        // If the activity is already finishing, nothing is shown, so no popup is attached to a
        // closing window.
        if (activity.isFinishing) return

        // 只显示本地 Bitmap：隐藏 progressBar，直接 setImageBitmap；resolveFile 返回 null。
        val imageLoader = object : ImageLoader {
            // Only Bitmap sources are drawn; any other source type leaves the view empty.
            override fun load(uri: Any, snapshot: PhotoView, srcView: ImageView?) {
                if (uri is Bitmap) snapshot.setImageBitmap(uri)
            }

            // The image lives only in memory, so no backing file is offered for any source.
            override fun resolveFile(context: Context, uri: Any): File? = null

            override fun createImageView(
                position: Int,
                uri: Any,
                popupView: ImageViewerPopupView,
                snapshot: PhotoView,
                progressBar: ProgressBar,
            ): View {
                // There is nothing to load asynchronously, so the progress bar is hidden
                // immediately.
                progressBar.visibility = View.GONE
                return PhotoView(activity).apply {
                    if (uri is Bitmap) setImageBitmap(uri)
                }
            }

            override fun createHuaImageView(
                position: Int,
                uri: Any,
                popupView: HuaImageViewerPopupView,
                snapshot: PhotoView,
                progressBar: ProgressBar,
                zoomEnable: Boolean,
                scaleType: ImageView.ScaleType,
            ): View {
                progressBar.visibility = View.GONE
                return PhotoView(activity).apply {
                    if (uri is Bitmap) setImageBitmap(uri)
                    // The scale type passed in by the popup is applied to each created view.
                    this.scaleType = scaleType
                }
            }
        }

        val popup = HuaImageViewerPopupView(activity, ColorRes2.imageViewerBackground).apply {
            W(imageLoader)
            P(false)
            X(true)
            Q(false)
            R(resources.getColor(ColorRes2.imageViewerBackground))
            T(ImageView.ScaleType.FIT_CENTER)
            // triggerView 是 ImageView 时从它展开，否则直接传图片列表
            val ivSource = triggerView as? ImageView
            if (ivSource != null) {
                U(ivSource, bitmap)
            } else {
                S(listOf(bitmap))
            }
        }
        // 右下角保存按钮
        val bottomMarginPx = dpToPx(16)
        // The button is 32dp square and sits 16dp from the end and bottom edges of the popup.
        val saveButton = ImageView(activity).apply {
            id = ViewIds.saveSnapshotButton
            val size = dpToPx(32)
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                marginEnd = bottomMarginPx
                this.bottomMargin = bottomMarginPx
            }
            setImageResource(DrawableIds.icSaveSnapshot)
            // The button is passed in so onSaveClicked can disable it while the save runs.
            setOnClickListener { onSaveClicked(this) }
        }
        popup.addView(saveButton)

        PopupBuilder.Builder(activity).custom(popup).I()
    }

    /**
     * 在后台线程把 [bitmap] 以 JPEG（质量 95）写到 [buildSnapshotPath] 给出的路径，
     * 成功后再调用 doActionAfterSnap(false, path)。
     *
     * @param onDone 在后台线程回调，参数表示是否保存成功。
     */
    private fun saveSnapshotAsync(onDone: (Boolean) -> Unit) {
        AsyncRunner.startThread(name = "ai-search-save-upload") {
            // Every failure in this block becomes false. That includes compress returning false
            // (through check), an I/O error, and an exception from doActionAfterSnap after the
            // file was already written.
            val ok = runCatching {
                val path = buildSnapshotPath()
                val file = File(path)
                // The result of mkdirs is ignored; a missing directory surfaces as an exception
                // from FileOutputStream and is reported as a failed save.
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { fos ->
                    check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos))
                }
                AppRouter.snapshotManager().doActionAfterSnap(false, path)
                true
            }.getOrDefault(false)
            // onDone runs on the worker thread, so callers must switch to the UI thread before
            // touching views.
            onDone(ok)
        }
    }

    /** 保存按钮点击：保存期间禁用按钮，完成后回主线程恢复并提示结果。 */
    private fun onSaveClicked(btn: ImageView) {
        // 保存期间禁用，防止重复点击写出多个文件
        btn.isEnabled = false

        saveSnapshotAsync { success ->
            activity.runOnUiThread {
                // The button is re-enabled for both success and failure, so the user can retry.
                btn.isEnabled = true
                ToastUtils.showShortToast(activity, activity.getString(if (success) StringRes2.snapshotSaved else StringRes2.snapshotSaveFailed))
            }
        }
    }

    /**
     * 生成保存路径：放在 snapPath 的同级目录（取不到时用 cacheDir），文件名 `{设备名}_{通道}_{时间}.jpg`。
     *
     * 时间从接口返回的 time 解析；解析失败/缺失兜底「当前时间」。
     */
    private fun buildSnapshotPath(): String {
        // A snapPath with no parent directory, such as a bare file name, makes parent null, and
        // the file goes to the cache dir instead.
        val parentDir: String = AppRouter.snapshotManager().snapPath.let { File(it).parent }
            ?: activity.cacheDir.absolutePath

        val devices = AppRouter.deviceManager().allDevices
        // With no matching device, the name becomes "device". Each run of slashes, colons,
        // wildcard characters, quotes, angle brackets, pipes or whitespace collapses to a single
        // underscore, so "Cam 1/Front" becomes "Cam_1_Front".
        val device = devices.firstOrNull { it.deviceId == searchResult?.deviceId }
        // 设备名里不能用于文件名的字符替换为 '_'
        val deviceName = device?.deviceName.orEmpty().ifBlank { "device" }
            .replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
        val channelName = searchResult?.channelId.takeUnless { it.isNullOrBlank() } ?: "ch"

        // 时间从接口返回的 time 解析（兜底用当前时间），目标紧凑串 yyyyMMdd_HHmmss。
        val dateLocale = Locale.ENGLISH
        // Locale.ENGLISH keeps the digits ASCII on every device locale, and fresh formatter
        // instances avoid sharing SimpleDateFormat across threads.
        val originFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", dateLocale)
        val compactFmt = SimpleDateFormat("yyyyMMdd_HHmmss", dateLocale)
        // A time in yyyy-MM-dd HH:mm:ss form is rewritten as yyyyMMdd_HHmmss. A missing, blank or
        // unparseable time is caught and replaced with the current time.
        val timeRaw: String = searchResult?.time.takeUnless { it.isNullOrBlank() }
            ?.let { t ->
                runCatching { compactFmt.format(originFmt.parse(t)!!) }.getOrNull()
            }
            ?: compactFmt.format(System.currentTimeMillis())

        // For device "Cam 1" and channel "2", the name is "Cam_1_2_<time>.jpg"; a second save with
        // the same device, channel and time overwrites the earlier file.
        val fileName = "${deviceName}_${channelName}_${timeRaw}.jpg"

        return File(parentDir, fileName).absolutePath
    }
}
