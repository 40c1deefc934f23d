/*
 * Keeps one process-wide DeviceShareInfo for a device's sharing and lets screens edit it and
 * observe the edits. Each mutator changes the object under a lock on this object, then notifies
 * outside the lock, passing the current object to every listener still reachable. Listeners are
 * held weakly, so callers must keep their own reference to stay registered.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share

import com.mm.android.mobilecommon.entity.share.ChannelShareListInfo
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object DataManagementHelp {

    interface ShareListener {
        fun onShareInfoChanged(shareInfo: DeviceShareInfo)
    }

    @Volatile
    private var sharedUserInfo: DeviceShareInfo = DeviceShareInfo()

    private val listeners = CopyOnWriteArrayList<WeakReference<ShareListener>>()

    /**
     * Copies the counts and puts the friends into a new list, so later adds and removes here leave
     * the caller's list alone; the ShareFriendInfo objects inside are still shared.
     */
    private fun copyShareInfo(source: DeviceShareInfo): DeviceShareInfo {
        return DeviceShareInfo().apply {
            allowShareCount = source.allowShareCount
            leftShareCount = source.leftShareCount
            defaultNum = source.defaultNum
            shareCount = source.shareCount
            shareFriendInfolist = ArrayList(source.shareFriendInfolist)
        }
    }

    private fun notifyListeners() {
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing a cleared reference in
        // the middle of the loop is allowed.
        listeners.iterator().forEach { weakRef ->
            // Listeners that have been garbage collected are dropped from the list
            weakRef.get()?.onShareInfoChanged(sharedUserInfo) ?: listeners.remove(weakRef)
        }
    }

    fun updateChannelList(userId: String, channelShareList: List<ChannelShareListInfo>) {
        synchronized(this) {
            sharedUserInfo.shareFriendInfolist.find { it.userId == userId }?.apply {
                this.channelShareList.clear()
                this.channelShareList.addAll(channelShareList)
            }
        }
        // Notifies even when no friend has this userId and nothing changed.
        notifyListeners()
    }

    fun addOrUpdateUser(user: ShareFriendInfo) {
        synchronized(this) {
            val existingPosition = sharedUserInfo.shareFriendInfolist.indexOfFirst { it.userId == user.userId }
            if (existingPosition != -1) {
                sharedUserInfo.shareFriendInfolist[existingPosition] = user
            } else {
                sharedUserInfo.shareFriendInfolist.add(user)
                // Only a new friend raises the count, e.g. "2" becomes "3" and null becomes "1"; a
                // non-numeric count makes toInt throw.
                sharedUserInfo.shareCount = ((sharedUserInfo.shareCount ?: "0").toInt() + 1).toString()
            }
        }
        notifyListeners()
    }

    fun reset() {
        synchronized(this) {
            // Unlike the other setters, no listener is told about the reset.
            sharedUserInfo = DeviceShareInfo()
        }
    }

    /**
     * Returns the live object, not a copy.
     */
    fun getSharedUserInfo(): DeviceShareInfo = sharedUserInfo

    fun registerListener(listener: ShareListener) {
        listeners.add(WeakReference(listener))
    }

    fun removeChannelByChannelId(userId: String, channelId: String) {
        synchronized(this) {
            sharedUserInfo.shareFriendInfolist
                .find { it.userId == userId }
                ?.channelShareList
                ?.removeIf { channelInfo -> channelInfo.channelId == channelId }
        }
        notifyListeners()
    }

    fun removeUser(userId: String): Boolean {
        var removed = false
        synchronized(this) {
            with(sharedUserInfo.shareFriendInfolist.iterator()) {
                while (hasNext()) {
                    val currentUser = next()
                    if (currentUser.userId == userId) {
                        // The count never goes below zero: "3" becomes "2" and "0" stays "0"; only
                        // the first friend with this userId is removed.
                        val currentCount = (sharedUserInfo.shareCount ?: "0").toInt()
                        sharedUserInfo.shareCount = (currentCount - 1).coerceAtLeast(0).toString()

                        remove()
                        removed = true
                        break
                    }
                }
            }
        }
        if (removed) {
            notifyListeners()
        }
        return removed
    }

    fun unregisterListener(listener: ShareListener) {
        // Matches the referenced listener by equals; references already cleared are not matched
        // here and stay until the next notification drops them.
        listeners.removeAll { it.get() == listener }
    }

    fun setSharedUserInfo(info: DeviceShareInfo?) {
        info?.also {
            synchronized(this) {
                sharedUserInfo = copyShareInfo(it)
            }
            notifyListeners()
        }
    }

    fun updateFunctions(userId: String, permission: String) {
        synchronized(this) {
            sharedUserInfo.shareFriendInfolist.find { it.userId == userId }?.apply {
                functions = permission
            }
        }
        notifyListeners()
    }
}
