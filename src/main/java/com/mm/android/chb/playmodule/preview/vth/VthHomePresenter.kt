/*
 * Presenter for a VTH device's defence (arm and disarm) state and preview choice. Each public
 * operation launches on a main-thread scope, does model and database work on the IO dispatcher,
 * then reports back to the view, which is cast to VthDefenceView on every call. A successful alarm
 * change is written to DeviceDao and passed to the home provider. Fetched status lists are stored
 * through DeviceDao. Whether preview shows depends on channel 0's ability string.
 */
package com.mm.android.chb.playmodule.preview.vth

import ids.StringIds
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import com.fendarel.home.IHomeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VthHomePresenter<T : VthDefenceView, M : VthDefenceModel>(view: T) :
    PlayPresenter3<T, M>(view) {

    /**
     * Main dispatcher means the view calls after each withContext run on the main thread;
     * SupervisorJob keeps one failed launch from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        // The cast is unchecked because of type erasure, so it cannot fail here; a mismatch with M
        // would only show up where model is used as that narrower type.
        @Suppress("UNCHECKED_CAST")
        model = VthDefenceModelImpl() as M
    }

    override fun onDeviceSelected(index: Int) {
    }

    override fun removeChannel(index: Int) {
        TODO("Not yet implemented")
    }

    override fun onTalkStateChanged(state: Int) {
        TODO("Not yet implemented")
    }

    override fun onPreviewStatusChanged(status: Int) {
        TODO("Not yet implemented")
    }

    override fun onLockStateChanged(state: Int) {
        TODO("Not yet implemented")
    }

    override fun getGroups(): MutableList<Group> {
        TODO("Not yet implemented")
    }

    fun changeAlarmStatus(
        alarmEnable: Boolean,
        currentProfile: String,
        profileEnable: Boolean,
        device: DeviceEntity
    ) {
        // The progress dialog opens before the IO work and is hidden only after the result has
        // been passed to the view.
        scope.launch {
            (mView.get() as VthDefenceView).showProgressDialog(StringIds.loading, false)
            // Set only inside the IO block when a BusinessException is caught, then read once that
            // block returns.
            var failureTip: String? = null
            val result: Boolean = withContext(Dispatchers.IO) {
                try {
                    val succeed: Boolean? = model?.changeAlarmStatus2(
                        device.getDeviceName(),
                        alarmEnable,
                        currentProfile,
                        device.getPassWord(),
                        profileEnable,
                        device.getSN()
                    )
                    // DAO and home provider are updated only after the device reports success, so
                    // cached defence state changes only when the device has accepted it.
                    if (succeed!!) {
                        // 修改成功，存入数据库
                        val devDao: DeviceDao =
                            DeviceDao.getInstance(
                                context,
                                ProviderManager.getAccountCustomProvider()
                                    .getUsername(3)
                            )
                        // The DeviceDao instance is looked up per call with the account username,
                        // keeping stored state per account.
                        devDao.updateVTHDeviceDefence(device.getSN(), alarmEnable, currentProfile)
                        val homeProvider: IHomeProvider =
                            RouterProviders.factory.getHomeProvider()
                        homeProvider.changeVTHDefence(device.getSN(), alarmEnable, currentProfile)
                    }

                    succeed
                } catch (e: BusinessException) {
                    // Only BusinessException is caught here; its description becomes the tip and
                    // the result is false.
                    failureTip = e.errorDescription
                    false
                }
            }
            (mView.get() as VthDefenceView).showAlarmResult(result, currentProfile, failureTip)
            (mView.get() as VthDefenceView).hideProgressDialog()
        }
    }

    /**
     * 获取Vth设备布撤防状态
     * @param deviceEntity
     */
    fun getVthDeferenceStatus(deviceEntity: DeviceEntity) {
        // The single device is wrapped in a list because getAlarmStatus2 takes a list of devices.
        val deviceEntities: MutableList<DeviceEntity> = ArrayList<DeviceEntity>()
        deviceEntities.add(deviceEntity)
        scope.launch {
            (mView.get() as VthDefenceView).showProgressDialog(StringIds.loading, false)
            var failureTip: String? = null
            val statusInfos: MutableList<VTHDefenceStatusInfo>? = withContext(Dispatchers.IO) {

                try {
                    val defenceStatusList: MutableList<VTHDefenceStatusInfo>? =
                        model?.getAlarmStatus2(deviceEntities)
                    // A null or empty list skips the database write but is still passed to
                    // showDefenceStatus.
                    if (defenceStatusList != null && defenceStatusList.size != 0) {
                        val deviceDao: DeviceDao =
                            DeviceDao.getInstance(
                                context,

                                ProviderManager.getAccountCustomProvider()
                                    .getUsername(3)
                            )
                        deviceDao.updateVTHDevice(defenceStatusList)
                    }
                    defenceStatusList
                } catch (e: BusinessException) {
                    failureTip = e.errorDescription
                    // On a BusinessException the view receives null status infos.
                    null
                }

            }
            (mView.get() as VthDefenceView).showDefenceStatus(statusInfos)
            (mView.get() as VthDefenceView).hideProgressDialog()
        }
    }

    /**
     * 判断是否显示预览：通道能力集不含 NCMT 时显示
     * @param device
     */
    fun judgeShowPreview(device: DeviceEntity) {
        scope.launch {
            val isShowPreview = withContext(Dispatchers.IO){
                var isShowPreview = false
                // Reads the stored channel number 0 for the device's SN from the local ChannelDao,
                // on the IO dispatcher.
                val channel: ChannelEntity? =
                    ChannelDao.getInstance(
                        context,
                        ProviderManager.getAccountCustomProvider()
                            .getUsername(3)
                    )
                        .getChannelBySNAndNum(device.getSN(), 0)

                // A missing channel or ability leaves the default false; for example ability
                // "XYZ,NCMT" gives false and "XYZ" gives true.
                if (channel != null && channel.getAbility() != null) {
                    val ability: String = channel.getAbility()
                    isShowPreview = !ability.contains("NCMT")
                }
                isShowPreview
            }

            (mView.get() as VthDefenceView).setDefenceEnabled(isShowPreview)

        }

    }

    fun startTalk(channel: Int, deviceSn: String) {
          // Forwards to talkDispatcher in device talk mode with the given channel and SN; the !!
          // throws if talkDispatcher is null.
          talkDispatcher!!.startTalkOnChannel(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, channel, deviceSn, -1, true)
    }
}
