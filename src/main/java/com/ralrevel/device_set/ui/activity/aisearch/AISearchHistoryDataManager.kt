/*
 * Keeps per-account search history: up to ten recent text queries and up to ten image entries,
 * each image backed by a JPEG in app-private storage. Both lists live in memory, newest first, and
 * are mirrored as JSON in StorageUtils under keys built from the current userId and deviceId.
 * setUser switches accounts and loads the matching lists. saveImage writes a bitmap, then records
 * it through addImageHistory, which trims the oldest entries and deletes their files. init must
 * run first, or saveImage does nothing because no image folder can be resolved.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendarel.RouterProviders
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.galtedex.core.utils.storage.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CopyOnWriteArrayList

object AISearchHistoryDataManager {

    data class HistoryImageItem(
        val detectItem: AISearchImageDetectItem,
        val imagePath: String,
    )

    private val gson = Gson()

    private val textHistory = CopyOnWriteArrayList<String>()
    private val imageHistory = CopyOnWriteArrayList<HistoryImageItem>()

    /**
     * Until setUser runs, both storage keys are built from these initial values.
     */
    private var userId = ""
    private var deviceId = ""
    private var initialized = false
    private var appContext: Context? = null

    fun init(context: Context) {
        if (appContext == null) {
            // Only the first context is kept, and its application context rather than the passed
            // one, so no Activity is held by this object.
            appContext = context.applicationContext
        }

        if (initialized) {
            return
        }

        initialized = true
    }

    fun setUser(userId: String, deviceId: String) {
        // Same account means nothing to save or reload.
        if (this.userId == userId && this.deviceId == deviceId) {
            return
        }

        // Persist the current account's history before switching keys
        saveTextHistory()
        saveImageHistory()

        // The key functions read these fields, so assigning them before loadFromCache makes it
        // read the new account's entries.
        this.userId = userId
        this.deviceId = deviceId

        loadFromCache()
    }

    fun addTextHistory(text: String) {
        if (text.isBlank()) {
            return
        }

        // Removing then inserting at 0 moves a repeat to the front: [a, b, c] plus b gives [b, a,
        // c].
        textHistory.remove(text)
        textHistory.add(0, text)

        // Drops the oldest entries from the end, keeping at most ten.
        while (textHistory.size > 10) {
            textHistory.removeAt(textHistory.size - 1)
        }

        saveTextHistory()
    }

    fun addImageHistory(item: HistoryImageItem) {
        // Entries with a blank path are ignored.
        val imagePath = getImagePath(item) ?: return

        // An entry with the same path is replaced; its file is kept, because the new entry points
        // to it.
        imageHistory.removeAll { getImagePath(it) == imagePath }
        imageHistory.add(0, item)

        while (imageHistory.size > 10) {
            // Evicted entries also lose their JPEG on disk.
            val removedItem = imageHistory.removeAt(imageHistory.size - 1)
            getImagePath(removedItem)?.let {
                File(it).takeIf(File::exists)?.delete()
            }
        }

        saveImageHistory()
    }

    fun getTextHistory(): List<String> {
        return textHistory.toList()
    }

    fun getImageHistory(): List<HistoryImageItem> {
        // Drops entries whose file has vanished, and rewrites storage only when something was
        // dropped.
        val validItems = imageHistory.filter { item ->
            val path = getImagePath(item)
            path != null && File(path).exists()
        }

        if (validItems.size != imageHistory.size) {
            imageHistory.clear()
            imageHistory.addAll(validItems)
            saveImageHistory()
        }

        return imageHistory.toList()
    }

    fun clearHistory() {
        textHistory.clear()
        // Files go first because deleteAllImageFiles walks imageHistory, which is emptied next.
        deleteAllImageFiles()
        imageHistory.clear()

        // Only the current account's stored keys are removed.
        StorageUtils.remove(textHistoryKey())
        StorageUtils.remove(imageHistoryKey())
    }

    fun removeTextHistory(text: String) {
        textHistory.remove(text)
        saveTextHistory()
    }

    fun removeImageHistory(item: HistoryImageItem) {
        val imagePath = getImagePath(item)

        // A blank path becomes null here, so every other blank-path entry also matches and is
        // removed.
        imageHistory.removeAll { getImagePath(it) == imagePath }

        imagePath?.let {
            File(it).takeIf(File::exists)?.delete()
        }

        saveImageHistory()
    }

    fun saveImage(bitmap: Bitmap, detectItem: AISearchImageDetectItem, deviceId: String) {
        val imageDir = getImageDir() ?: return
        // The same user, device and smallPicID give the same file name, so a repeat overwrites the
        // JPEG and replaces the older history entry.
        val imageFile = File(imageDir, buildImageFileName(deviceId, detectItem.smallPicID))
        // A write failure is swallowed, and no history entry is added when writing throws.
        runCatching {
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            }
            addImageHistory(
                HistoryImageItem(
                    detectItem = detectItem,
                    imagePath = imageFile.absolutePath,
                ),
            )
        }
    }

    private fun loadFromCache() {
        val textHistoryJson = StorageUtils.getString(textHistoryKey(), "")
        textHistory.clear()
        // Missing or malformed JSON leaves the list empty; the exception is only printed.
        if (textHistoryJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<String>>() {}.type
                textHistory.addAll(gson.fromJson(textHistoryJson, type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val imageHistoryJson = StorageUtils.getString(imageHistoryKey(), "")
        imageHistory.clear()
        if (imageHistoryJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<List<HistoryImageItem>>() {}.type
                imageHistory.addAll(gson.fromJson(imageHistoryJson, type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun saveTextHistory() {
        val json = gson.toJson(textHistory.toList())
        StorageUtils.putString(textHistoryKey(), json)
    }

    private fun saveImageHistory() {
        val json = gson.toJson(imageHistory.toList())
        StorageUtils.putString(imageHistoryKey(), json)
    }

    private fun deleteAllImageFiles() {
        imageHistory.forEach { item ->
            getImagePath(item)?.let {
                File(it).takeIf(File::exists)?.delete()
            }
        }
    }

    private fun getImageDir(): File? {
        val context = appContext ?: return null
        val dir = File(context.filesDir, "ai_search_image_history")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun buildImageFileName(deviceId: String, smallPicId: Int): String {
        // The user part comes from the login provider, not from the userId field; any failure
        // gives an empty user part.
        val userId: String = runCatching { RouterProviders.instance.getLoginProvider().getUserId() }.getOrNull() ?: ""
        return "${userId.sanitizeFileName()}_${deviceId.sanitizeFileName()}_$smallPicId.jpeg"
    }

    private fun imageHistoryKey(): String {
        return "ai_search_image_history_${userId.sanitizeFileName()}_${deviceId.sanitizeFileName()}"
    }

    private fun textHistoryKey(): String {
        return "ai_search_text_history_${userId.sanitizeFileName()}_${deviceId.sanitizeFileName()}"
    }

    private fun getImagePath(item: HistoryImageItem): String? {
        // Gson can leave imagePath null despite its non-null type, so null and blank paths both
        // come back as null.
        return runCatching { item.imagePath }
            .getOrNull()
            ?.takeIf(String::isNotBlank)
    }

    private fun String.sanitizeFileName(): String {
        // Replaces \ / : * ? " < > | with an underscore, for example "a/b:c" becomes "a_b_c".
        return replace(Regex("""[\\/:*?"<>|]"""), "_")
    }

}
