/*
 * Shows a bottom-sheet dialog where the user can cancel, share the local log folder as a zip, or
 * upload that zip. Share and upload both flush the FileLogAdapter, rebuild the zip directory and
 * compress on ExecutorHolder's executor with a freshly generated password. The worker thread then
 * posts a LogZipInfo to a main-looper Handler. LoggerUtils.maxFileCount marks a local share and
 * LoggerUtils.alternateCount marks an upload result. A local share opens a system chooser for the
 * zip through FileProvider7 and then finishes the activity. onCreate must run first, because it
 * finds the views and builds the BottomSheetBehavior used by the click and layout handlers.
 */
package com.melrarix.dhtracelogger.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.melrarix.dhtracelogger.bean.LogZipInfo
import com.melrarix.dhtracelogger.utils.AutoExportLogUtils
import com.melrarix.dhtracelogger.utils.ExecutorHolder
import com.melrarix.dhtracelogger.utils.LogZipHelper
import com.melrarix.dhtracelogger.utils.LoggerUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mm.android.care.common.utils.FileProvider7
import java.io.File
import callback.UploadCallback
import logger2.NorveBexLogger
import logger2.FileLogAdapter
import logger2.LayoutRes2
import logger2.ViewIds

internal class ShareDialogActivity : AppCompatActivity(), View.OnClickListener {
    private var bottomSheetLayout: LinearLayout? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Bound to the main looper, so results produced on the executor thread are handled on the UI
     * thread, where startActivity and finish can be called.
     */
    private val messageHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when {
                msg.what == LoggerUtils.maxFileCount -> {
                    // msg.obj must be the LogZipInfo built in shareLocalLog, or this cast throws.
                    val info = msg.obj as LogZipInfo
                    val config = NorveBexLogger.getServerConfig()
                    NorveBexLogger.getServerConfig()
                    val file = File(info.zipFilePath)
                    // If no zip was written, no chooser is shown, but the activity still finishes
                    // below.
                    if (file.exists()) {
                        val intent = Intent(Intent.ACTION_SEND)
                        NorveBexLogger.getServerConfig()
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(this@ShareDialogActivity, file))
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.type = "application/zip"
                        // Assigning flags replaces the read-URI grant added above, which is why
                        // the grant is added again on the next line.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(intent, ""))
                    }
                    finish()
                }
                msg.what == LoggerUtils.alternateCount -> {
                    // Upload result from uploadLog. On failure the path is empty and errorCode is
                    // -1; on success the path holds the download URL.
                    val info = msg.obj as LogZipInfo
                    val config = NorveBexLogger.getServerConfig()
                    NorveBexLogger.getServerConfig()
                }
            }
        }
    }

    private var cancelButton: AppCompatTextView? = null

    private var localShareButton: AppCompatTextView? = null

    private var uploadButton: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.layout_dialog)

        // The layout must contain the bottom sheet, because BottomSheetBehavior.from needs it; a
        // missing view fails at once with NullPointerException.
        bottomSheetLayout = findViewById<LinearLayout>(ViewIds.designBottomSheet)

        if (null == bottomSheetLayout) {
            throw NullPointerException()
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)

        val bgView = findViewById<View>(ViewIds.root)

        // Fills the window behind the sheet with black at alpha 0x7f, roughly half opacity.
        window.decorView.setBackgroundColor(0x7f000000)

        // This listener is never removed, so every global layout pass puts the sheet back to
        // collapsed. The inner listener object is only created and its callback invoked directly.
        bgView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        getBottomSheetBehavior()?.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                    }
                }.onGlobalLayout()
            }
        })

        // A tap on the dimmed background goes to onClick, which treats it the same as cancel.
        bgView.setOnClickListener(this)

        // The buttons are used through safe calls, so a missing button simply gets no listener.
        cancelButton = findViewById<AppCompatTextView>(ViewIds.tvCancel)
        localShareButton = findViewById<AppCompatTextView>(ViewIds.shareLocalLog)
        uploadButton = findViewById<AppCompatTextView>(ViewIds.uploadLog)

        cancelButton?.setOnClickListener(this)
        localShareButton?.setOnClickListener(this)
        uploadButton?.setOnClickListener(this)
    }

    /**
     * 隐藏BottomSheet
     */
    private fun dismissSheet() {
        // Hides the sheet, then finishes the activity; any work already handed to the executor
        // keeps running.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        finish()
    }

    /**
     * 分享本地日志至第三方软件
     */
    private fun shareLocalLog() {
        val adapter = NorveBexLogger.getAdapter()
        var folderPath = ""
        // Only a FileLogAdapter supplies a folder, and it is flushed first so buffered log lines
        // are on disk before zipping. With any other adapter, folderPath stays empty and the
        // method returns early.
        if (adapter is FileLogAdapter) {
            adapter.flush()
            folderPath = adapter.folder
        }
        if (TextUtils.isEmpty(folderPath)) return
        val dirDefault = LoggerUtils.getBaseDir(folderPath)
        val dirZip = LoggerUtils.getZipDir(folderPath)
        // A new random code is generated on each call and used for both the zip and the
        // LogZipInfo.
        val zipPwd = LoggerUtils.generateRandomCode()
        val fileDir = File(dirZip)
        // Deleting and recreating the zip directory leaves only the archive about to be written in
        // it.
        if (fileDir.exists()) {
            LoggerUtils.deleteDir(dirZip)
        }
        fileDir.mkdirs()
        val targetFile = dirZip + File.separatorChar + LogZipHelper.buildZipFileName(this)
        val config = NorveBexLogger.getServerConfig()
        // Compression runs off the main thread, and the result returns through messageHandler with
        // what set to maxFileCount.
        ExecutorHolder.executor.execute(object : Runnable {
            override fun run() {
                LogZipHelper.zipFolder(dirDefault, targetFile, zipPwd)
                val info = LogZipInfo(targetFile, zipPwd)
                val message = messageHandler.obtainMessage()
                message.what = LoggerUtils.maxFileCount
                message.obj = info
                messageHandler.sendMessage(message)
            }
        })
    }

    /**
     * 上传日志压缩包
     */
    private fun uploadLog() {
        // Uses the same preparation as shareLocalLog: flush, clear the zip directory, and pick a
        // random code and target name.
        val adapter = NorveBexLogger.getAdapter()
        var folderPath = ""
        if (adapter is FileLogAdapter) {
            adapter.flush()
            folderPath = adapter.folder
        }
        if (TextUtils.isEmpty(folderPath)) return
        val dirDefault = LoggerUtils.getBaseDir(folderPath)
        val dirZip = LoggerUtils.getZipDir(folderPath)
        val zipPwd = LoggerUtils.generateRandomCode()
        val fileDir = File(dirZip)
        if (fileDir.exists()) {
            LoggerUtils.deleteDir(dirZip)
        }
        fileDir.mkdirs()
        val targetFile = dirZip + File.separatorChar + LogZipHelper.buildZipFileName(this)
        val config = NorveBexLogger.getServerConfig()
        ExecutorHolder.executor.execute(object : Runnable {
            override fun run() {
                LogZipHelper.zipFolder(dirDefault, targetFile, zipPwd)
                // requestSts receives the finished zip path and reports back through
                // UploadCallback. The result is posted to messageHandler rather than handled in
                // the callback.
                AutoExportLogUtils.requestSts(
                    this@ShareDialogActivity,
                    targetFile,
                    object : UploadCallback {
                        override fun onResult(
                            objectkey: String,
                            downloadULR: String,
                            exception: Exception?
                        ) {
                            // An exception gives an empty path with errorCode -1. Success flushes
                            // the logger and keeps the download URL with the default errorCode.
                            val info: LogZipInfo = if (null != exception) {
                                LogZipInfo("", zipPwd, -1)
                            } else {
                                NorveBexLogger.flush()
                                LogZipInfo(downloadULR, zipPwd)
                            }
                            val message = messageHandler.obtainMessage()
                            message.what = LoggerUtils.alternateCount
                            message.obj = info
                            messageHandler.sendMessage(message)
                        }
                    }
                )
            }
        })
    }

    /**
     * Read by the layout listener in onCreate; returns null until onCreate has built the behavior.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        return bottomSheetBehavior
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.tvCancel, ViewIds.root -> {
                dismissSheet()
            }
            // Share and upload only start background work, then the sheet is dismissed at once
            // without waiting for the zip.
            ViewIds.shareLocalLog -> {
                shareLocalLog()
                dismissSheet()
            }
            ViewIds.uploadLog -> {
                uploadLog()
                dismissSheet()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes messages still queued when the activity is destroyed.
        messageHandler.removeCallbacksAndMessages(null)
    }
}
