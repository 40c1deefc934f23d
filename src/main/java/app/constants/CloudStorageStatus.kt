/*
 * Decides whether a device's cloud storage status still needs a prompt, which is due until a
 * stored flag is set.
 */
package app.constants

import com.galtedex.core.utils.storage.StorageUtils

/**
 * 云存储状态常量和工具类
 */
class CloudStorageStatus {
    companion object {
        // 有效状态集合
        val validStatuses = listOf(0, 4, 5)
        fun isStatusReaded(deviceId: String, cloudStorageStatus: Int): Boolean {
            // The key joins prefix, device ID and status without separators; a missing entry reads
            // as false.
            return StorageUtils.getValue("mmkv_key_cloud_storage_status_readed$deviceId$cloudStorageStatus", false)
        }
        fun isValidStatus(status: Int?): Boolean {
            // A null status is never in the list, so it returns false.
            return status in validStatuses
        }
        fun needsPrompt(status: Int, deviceId: String): Boolean {
            return isValidStatus(status) && !isStatusReaded(deviceId = deviceId, status)
        }
    }
}
