/*
 * Loads the users a device is shared with, the device's enabled area rooms, and cancels one user's
 * share, publishing every result through shared flows that have no replay. getDeviceShareUsers
 * caches the fetched share info in deviceShareInfo, and cancelUserShare later filters that cache
 * and re-emits the list and counts. If no fetch has cached anything, a successful cancel emits an
 * empty list and Pair(0, 0). Network work runs on Dispatchers.IO inside viewModelScope, and
 * failures surface as a string resource id on messageFlow.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.state.DeviceItem
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo
import com.mm.android.mobilecommon.entity.share.ShareInfo
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import resources6.StringRes

/**
 * @Desc: 被分享设备 - 共享用户
 */
class SharedDevicePermissionEditViewModel : ViewModel() {
    /**
     * Each flow uses the default MutableSharedFlow settings, so a value emitted while nothing
     * collects is lost, and a late collector sees only later emissions.
     */
    private val areaRoomFlow = MutableSharedFlow<List<AreaRoomBean>>()
    val areaRoomState = areaRoomFlow.asSharedFlow()

    private val shareFriendsFlow = MutableSharedFlow<List<ShareFriendInfo>>()
    /**
     * The LiveData collects shareFriendsFlow only while it is active, so an observer attached
     * after an emission does not receive that list.
     */
    val shareFriendsLiveData = shareFriendsFlow.asLiveData()
    val shareFriendsState = shareFriendsFlow.asSharedFlow()

    /**
     * The pair holds the number of users the device is shared with, then the allowed share count.
     */
    private val shareCountFlow = MutableSharedFlow<Pair<Int, Int>>()
    val shareCountState = shareCountFlow.asSharedFlow()

    /**
     * The pair holds a StringRes id and an integer, which is 20000 on every path except a failed
     * cancel with no deposit status, where it is 0.
     */
    private val messageFlow = MutableSharedFlow<Pair<Int, Int>>()
    val messageState = messageFlow.asSharedFlow()

    /**
     * Written only by getDeviceShareUsers, and read and replaced by cancelUserShare.
     */
    private var deviceShareInfo: DeviceShareInfo? = null

    fun getDeviceShareUsers(sn: String) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The whole reply is cached before any platform filtering, so later cancels work
                // from the full list.
                deviceShareInfo = ProviderManager.getSassProvider().deviceShareGet(sn, "", 15000)
                // On platform 101 only friends with share type "0" are listed
                val shareFriends = when (ProviderManager.getAppProvider().currentPlatform) {
                    101 ->
                        deviceShareInfo?.shareFriendInfolist?.filter { it.shareType == "0" }

                    else -> deviceShareInfo?.shareFriendInfolist
                }
                // A null list becomes an empty ArrayList, so collectors never receive null.
                shareFriendsFlow.emit(shareFriends?.let { ArrayList(it) } ?: ArrayList())

                // The count comes from the unfiltered list. On platform 101, three friends with
                // only one of share type "0" emit a one-item list but a shared count of 3.
                val shared = deviceShareInfo?.shareFriendInfolist?.size ?: 0
                val alloc = deviceShareInfo?.allowShareCount ?: 0
                shareCountFlow.emit(Pair(shared, alloc))
            } catch (e: Exception) {
                LogUtil.e(e.localizedMessage)
                // The try also covers the emits above, so a failure at any step ends here with
                // only this message.
                messageFlow.emit(Pair(StringRes.request_fail_please_try_again, 20000))
            }
        }
    }

    fun getAreaRoomInfos(deviceBean: DeviceItem) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val areaRooms = ProviderManager.getSassProvider().getArcAreaRoomInfo(deviceBean.deviceSN, "", "", 15000)
                // Only rooms with isEnable set are emitted. A failure emits the retry message
                // without logging.
                areaRoomFlow.emit(areaRooms.filter { it.isEnable }.toList())
            } catch (e: Exception) {
                messageFlow.emit(
                    Pair(
                        StringRes.request_fail_please_try_again,
                        20000
                    )
                )
            }
        }
    }

    /**
     * The request is built on the caller's thread, and only the delete call and the emits run on
     * IO.
     */
    fun cancelUserShare(sn: String?, entity: ShareFriendInfo) {
        val shareInfoList = ArrayList<ShareInfo>()
        val shareInfo = ShareInfo()
        shareInfo.functions = ""
        shareInfo.accountType = "userId"
        shareInfo.operateType = entity.shareType
        // Share type "1" addresses the share by companyId, and any other type, including null,
        // uses userId.
        shareInfo.account =
            if ("1" == entity.shareType) entity.companyId else entity.userId
        shareInfo.cancelReason = entity.cancelReason
        shareInfo.areaCode = entity.areaCode
        shareInfoList.add(shareInfo)
        viewModelScope.launch(Dispatchers.IO) {
            val isSuccess = try {
                ProviderManager.getSassProvider().deleteShareDevice(sn, "", shareInfoList, 30000)
            } catch (e: Exception) {
                LogUtil.e(e.localizedMessage)
                messageFlow.emit(Pair(StringRes.request_fail_please_try_again, 20000))
                // Returning here skips both result branches, so the cached list and counts stay
                // unchanged.
                return@launch
            }
            if (isSuccess) {
                // A non-empty depositStatus other than "0", "1" or "2" emits no message, but the
                // list and counts below are still updated.
                if (!TextUtils.isEmpty(entity.depositStatus)) {
                    when (entity.depositStatus) {
                        "0" -> messageFlow.emit(
                            Pair(
                                StringRes.please_contact_share_user_to_cancel_share,
                                20000
                            )
                        )

                        "1" -> messageFlow.emit(
                            Pair(
                                StringRes.have_been_pulled_out_nof_the_shared,
                                20000
                            )
                        )

                        "2" -> messageFlow.emit(
                            Pair(
                                StringRes.apply_sucess_and_waiting_be_done_by_support,
                                20000
                            )
                        )
                    }
                } else {
                    messageFlow.emit(Pair(StringRes.cancel_share_success, 20000))
                }
                // The removed user is matched by userId only and filtered from the cached list,
                // which is kept so later calls start from it.
                val remaining = deviceShareInfo?.shareFriendInfolist?.filter { it.userId != entity.userId }?.let { ArrayList(it) } ?: ArrayList()
                deviceShareInfo?.shareFriendInfolist = remaining
                // With 4 shared and 5 allowed, removing one user emits Pair(3, 5).
                shareCountFlow.emit(
                    Pair(
                        remaining.size,
                        deviceShareInfo?.allowShareCount ?: 0
                    )
                )
                shareFriendsFlow.emit(remaining)

            } else {
                // On failure the same depositStatus values pick different messages, and the cached
                // list and counts are not touched.
                if (!TextUtils.isEmpty(entity.depositStatus)) {
                    when (entity.depositStatus) {
                        "0" -> messageFlow.emit(
                            Pair(
                                StringRes.does_not_support_the_shared_user_to_operation,
                                20000
                            )
                        )

                        "1" -> messageFlow.emit(
                            Pair(
                                StringRes.has_been_removed_from_the_shared,
                                20000
                            )
                        )

                        "2" -> messageFlow.emit(
                            Pair(
                                StringRes.has_been_removed_applied_waiting_be_done_by_support,
                                20000
                            )
                        )
                    }
                } else {
                    messageFlow.emit(Pair(StringRes.cancel_share_fail, 0))
                }
            }
        }
    }
}
