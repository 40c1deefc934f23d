/*
 * Copies recorded images and videos into the shared gallery under DCIM/Camera, converting .dav
 * recordings to .mp4 first. The async entry points run on an IO coroutine scope whose handler only
 * logs failures. saveMediaToGallery inserts the MediaStore row, copies the bytes and then
 * finalizes the entry. The .dav branch queues tasks on a converter, and each task's progress
 * callback calls saveMediaToGallery once its output reaches 100%.
 */
package com.mm.android.chb.playmodule.mvp.presenter

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SDCardUtil
import com.open.opensdk.LCOpenSDK_ConvertListener
import convert.DavConverter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MediaFileExporter {

    /**
     * Shared by every export so that the work runs off the main thread, and throwables from
     * launched work are only logged.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            LogUtil.d("DavExporter", "catch throwable:$throwable")
        }
    )

    /**
     * Finds the .dav counterpart of a requested .mp4, for example /rec/a.mp4 becomes /rec/a.dav.
     */
    private fun replaceMp4WithDav(path: String): String = path.replace(".mp4", ".dav")

    @JvmStatic
    fun exportImageAsync(context: Context, isVideo: Boolean, filePath: List<String?>){
        // Files are saved one after another in list order, and a null or missing entry just
        // returns false before the loop moves on.
        scope.launch {
            filePath.forEach {
                saveMediaToGallery(context, isVideo, it)
            }
        }
    }

    @JvmStatic
    fun saveMediaToGallery(
        context: Context,
        isVideo :Boolean,
        filePath: String?
    ): Boolean {
        // Null or missing sources return false before any MediaStore row is created.
        if (null == filePath || !File(filePath).exists()) return false

        // 1. 适配Android版本
        val isAboveAndroid10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10+
        // The display name is the part after the last separator, for example /data/shot/a.jpg
        // gives a.jpg, and DATE_ADDED is stored in seconds.
        val contentValues = ContentValues().apply {
            // 基础信息：文件名
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1)
            )
            // MIME类型
            put(
                MediaStore.MediaColumns.MIME_TYPE,
                if (isVideo) "video/mp4" else "image/jpeg"
            )
            // 添加时间戳
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)

            // On Android 10+ the row is placed by RELATIVE_PATH and held pending until the copy
            // finishes, while older versions need an absolute DATA path instead.
            if (isAboveAndroid10) {
                // Android 10+: 设置分区存储路径
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    joinPath(Environment.DIRECTORY_DCIM,"Camera")
                )
                // 标记文件为"挂起"状态（避免文件被提前读取）
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                // Android 9-: 兼容旧版路径
                @Suppress("DEPRECATION")
                val storageDir = joinPath(
                    joinPath(Environment.getExternalStorageDirectory().absolutePath, Environment.DIRECTORY_DCIM),"Camera")
                // On older versions, if a file with the same name already exists in DCIM/Camera,
                // the method returns true here without inserting anything.
                val displayName = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1)
                val destPath = joinPath(storageDir, displayName)

                // 目标文件已存在则直接返回成功
                if (File(destPath).exists()) return true
                put(MediaStore.MediaColumns.DATA, destPath)
            }
        }

        // 2. 获取URI（区分图片/视频）
        val contentUri = when {
            // Android 10+ addresses the primary external volume by name, while older versions use
            // the legacy external content URIs.
            isVideo -> if (isAboveAndroid10) {
                MediaStore.Video.Media.getContentUri("external_primary")
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            else -> if (isAboveAndroid10) {
                MediaStore.Images.Media.getContentUri("external_primary")
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }

        val resolver = context.contentResolver
        // A failed insert yields null, and the method then reports false.
        val uri = resolver.insert(contentUri, contentValues) ?: return false

        // 3. 复制文件（视频用ParcelFileDescriptor，图片用输出流）
        try {
            // Both branches stream the source file into the new row, and use closes every stream
            // even when copying throws.
            if (isVideo) {
                // 视频文件IO操作
                resolver.openFileDescriptor(uri, "w")?.use { pdf ->
                    FileOutputStream(pdf.fileDescriptor).use { output ->
                        FileInputStream(File(filePath)).use { it.copyTo(output) }
                    }
                }
            } else {
                // 图片文件IO操作
                val outputStream = resolver.openOutputStream(uri)
                    ?: return false
                outputStream.use { output ->
                    FileInputStream(File(filePath)).use { it.copyTo(output) }
                }
            }
        } catch (e: IOException) {
            // Deleting the row on IOException keeps a half-written or still-pending entry out of
            // the gallery.
            resolver.delete(uri, null, null) // 失败时删除无效条目
            return false
        }

        // 4. 完成后续处理
        if (isAboveAndroid10) {
            // 取消"挂起"状态，让系统索引到文件
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            // Clearing IS_PENDING publishes the finished file; the update writes the same values
            // again with only that flag changed.
            resolver.update(uri, contentValues, null, null)
        } else {
            // 旧版：通知媒体库更新
            val path = contentValues.get(MediaStore.MediaColumns.DATA) as String?
                ?: return false
            // SIZE is read from the destination file after the copy, and the scanner broadcast
            // then asks the media scanner to index it right away.
            val file = File(path)
            contentValues.put(MediaStore.MediaColumns.SIZE, file.length())
            resolver.update(uri, contentValues, null, null)

            // 扫描文件让图库立即显示
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                data = Uri.fromFile(file)
            }
            context.sendBroadcast(intent)
        }

        return true
    }
    @JvmStatic
    fun exportVideoAsync(context: Context, mediaFile: List<String?>) {
        // 1. 先处理路径有效性
        val validVideos = mediaFile.mapNotNull { path ->
            when {
                // Each entry resolves to itself if it exists, otherwise to its .dav counterpart if
                // that exists, otherwise it is dropped; for example, a missing a.mp4 with an
                // existing a.dav gives a.dav.
                path == null -> null
                File(path).exists() -> path
                File(replaceMp4WithDav(path)).exists() -> replaceMp4WithDav(path)
                else -> null
            }
        }

        // Path validation runs on the caller's thread, while grouping, conversion and saving run
        // in the IO scope.
        scope.launch {
            // 2. 按格式分类（.dav/.mp4）
            val groupedByExtension = validVideos.groupBy { path ->
                path.endsWith(".dav")
            }

            // Groups are keyed by whether the path ends with .dav, so there are at most two
            // groups, true and false.
            groupedByExtension.forEach { (isDav,paths) ->
                when {
                    isDav -> {
                        // 3. 处理.dav格式

                        val tempDir = File(SDCardUtil.getAppSDCardPath() +"/tmpDavConvertToMp4").apply {
                            // The temp folder is wiped and recreated on each call, which removes
                            // converted files left by an earlier call.
                            if (exists()) deleteRecursively()
                            mkdirs()
                        }

                        // 初始化转换器
                        val converter = DavConverter().apply { prepare() }
                        // Maps each task index to its .mp4 output. An entry is removed once it is
                        // saved, so a repeated 100% callback for the same index saves nothing.
                        val indexToOutputPath = mutableMapOf<Int, String>()


                        // The output keeps the base name and swaps the extension, for example
                        // cam1.dav becomes tmpDavConvertToMp4/cam1.mp4, while a name without a dot
                        // gives an empty base.
                        paths.forEachIndexed { index, videoPath ->
                            val outputPath = joinPath(
                                tempDir.absolutePath,
                                "${File(videoPath).name.substringBeforeLast(".", "")}.mp4"
                            ).also { indexToOutputPath[index] = it }

                            // The task index is the file's position within the .dav group, and
                            // progress callbacks use it to find their output path.
                            converter.addTask(
                                object : LCOpenSDK_ConvertListener {
                                    // Frames and errors are not handled here, so only the progress
                                    // callback can lead to a save.
                                    override fun onConvertFrame(p0: ByteArray?, p1: Int, p2: Int, p3: Int) = Unit
                                    override fun onConvertError(p0: Int, p1: Int) = Unit
                                    override fun onConvertProgress(
                                        progress: Int,
                                        index: Int
                                    ) {
                                        // A save needs 100% progress, a task that is still
                                        // running, and an output not yet saved; the task is
                                        // stopped before its .mp4 is copied to the gallery.
                                        if (progress >= 100) {
                                            if (converter.isRunning(index) && indexToOutputPath.containsKey(index)) {
                                                // 停止转换并保存到系统相册
                                                converter.stop(index)
                                                indexToOutputPath.remove(index)?.let{
                                                    saveMediaToGallery(context, true, it)
                                                }
                                            }
                                        }
                                    }
                                },
                                videoPath,
                                outputPath,
                                index
                            )
                        }

                        // 启动转换
                        converter.start()
                    }
                    else -> {
                        // 4. 处理.mp4格式
                        paths.forEach { compressedVideo ->
                            saveMediaToGallery(context, true, compressedVideo)
                        }
                    }
                }
            }

        }
    }

    /**
     * Inserts one platform separator between the parts, for example DCIM and Camera give
     * DCIM/Camera.
     */
    fun joinPath(parent: String, child: String): String {
        return "$parent${File.separator}$child"
    }

}
