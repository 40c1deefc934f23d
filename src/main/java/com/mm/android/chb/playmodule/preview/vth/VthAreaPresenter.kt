/*
 * Drives a door-station panel: it lists a device's door-station channels from the local channel
 * store, fetches a channel's locks, opens a door and starts a talk on a channel. Each data call is
 * launched in one main-thread scope and switches to the IO dispatcher for the store or model work.
 * It then returns to the main thread to update the attached view. BusinessException is caught
 * inside the IO block and logged, so the view's loading or progress indicator is still hidden
 * afterwards. The model is set once at construction to VthPreviewModelImpl.
 */
package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.device.VTOLock
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VthAreaPresenter<T : VthDoorView, M : VthHomeModel>(view: T) : PlayPresenter3<T, M>(view) {


    init {
        // Generic erasure makes this cast unchecked; getVTOLocks and unlockDoor later reach this
        // object through the nullable model property.
        model = VthPreviewModelImpl() as M
    }

    /**
     * Builds one VTOInfo per kept channel, copying only the channel number into uniqueChannel and
     * the name into a fresh DeviceInfo, in input order. Example: channels numbered 0, 1 and 2 with
     * onlineStatus 0, 0 and 1 give one entry with uniqueChannel 1.
     */
    private fun toVtoInfoList(list: List<ChannelEntity>): List<VTOInfo> {
        val vtoInfos = ArrayList<VTOInfo>()
        for (i in list.indices) {
            //筛选出vto通道。
            if (list[i].num != 0 && list[i].onlineStatus == 0) {
                val dto = VTOInfo()
                dto.uniqueChannel = list[i].num
                val deviceEntity = VTOInfo.DeviceInfo()
                deviceEntity.name = list[i].name
                dto.deviceInfo = deviceEntity
                vtoInfos.add(dto)
            }
        }
        return vtoInfos
    }

    /**
     * The Main dispatcher lets results reach the view directly, and SupervisorJob keeps one failed
     * launch from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun getAllVTOInfo(device: DeviceEntity) {
        scope.launch {
            val value = withContext(Dispatchers.IO) {
                try {
                    // Channels are looked up by the device serial, in the store opened with the
                    // app context and the current account's username.
                    val list = ChannelDao.getInstance(
                        ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3)
                    ).getChannelListBySN(device.sn)
                    toVtoInfoList(list!!)
                }catch (e: BusinessException){
                    LogUtil.d("V1.99","getAllVTOInfo -> exception ${e.errorCode}")
                }
            }
            // The list is shown only when the IO block produced something other than Unit, and
            // hideLoading runs in both cases.
            if (value !is Unit){
                (mView.get() as VthDoorView).showVTOInfos(value as MutableList<VTOInfo>)
            }
            (mView.get() as VthDoorView).hideLoading()
        }
    }

    //通过该接口来获取对应通道的锁列表。
    fun getChannelInfo(channel: Int, device: DeviceEntity) {

        scope.launch {
            var exception: BusinessException? = null
            val value = withContext(Dispatchers.IO){
               try {
                   model?.getVTOLocks(
                       channel,
                       device.deviceName,
                       device.passWord,
                       device.sn
                   )
               }catch (e: BusinessException){
                   LogUtil.d("V1.99","getChannelInfo -> exception ${e.errorCode}")
                   exception = e
                   // Yielding Unit here makes the cast below give null, so the exception's error
                   // code is what gets reported.
                   Unit
               }
            }
            (mView.get() as VthDoorView).hideProgressDialog()
            // A lock list is shown. A caught exception reports its error code. Any other result,
            // such as a null model, reports -1.
            val vtoLockEntities = value as? MutableList<VTOLock?>
            if (vtoLockEntities != null) {
                (mView.get() as VthDoorView).showVTOLocks(vtoLockEntities)
            } else if (exception != null) {
                (mView.get() as VthDoorView).showDoorState(exception!!.errorCode)
            } else {
                (mView.get() as VthDoorView).showDoorState(-1)
            }

        }
    }

    override fun onViewAttached(channel: Int) {

    }

    fun startTalk(channel: Int, sn: String?, linkID: Int, isFromDec: Boolean) {
        // Opens a talk in channel mode with the talk type, passing the serial, link id and
        // isFromDec flag through unchanged.
        talkDispatcher!!.startTalkOnChannel(
            PlayHelper.TalkMode.channel,
            PlayHelper.TalkType.talk,
            channel,
            sn,
            linkID,
            isFromDec
        )
    }

    fun openVthDoor(channel: Int, doorNum: Int, device: DeviceEntity) {
        scope.launch {
            val value = withContext(Dispatchers.IO) {
               try {
                   model?.unlockDoor(
                       device.deviceName,
                       channel,
                       device.passWord,
                       doorNum,
                       device.sn
                   )
               }catch (e:BusinessException){
                   LogUtil.d("V1.99","openVthDoor -> exception ${e.errorCode}")
                   // A caught failure reaches the view as false, and the progress dialog is still
                   // hidden afterwards.
                   false
               }
            }
            (mView.get() as VthDoorView).showDefenceResult(value!!, null)
            (mView.get() as VthDoorView).hideProgressDialog()
        }
    }

    override fun onStreamStateChanged(channel: Int) {
        TODO("Not yet implemented")
    }

    override fun onFullscreenChanged(channel: Int) {
        TODO("Not yet implemented")
    }

    override fun onChannelStatusChanged(channel: Int) {
        TODO("Not yet implemented")
    }

    override fun getGroups(): MutableList<Group> {
        TODO("Not yet implemented")
    }

    override fun removeChannel(channel: Int) {
        TODO("Not yet implemented")
    }
}
