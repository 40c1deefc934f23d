/*
 * Queries the cloud alarm subscription of one channel of a device and posts the answer to the
 * handler as message what 1. Before posting, it trims each channel alarm's list of channel numbers
 * so that only channels stored locally for the device's serial remain. Alarms at device level keep
 * their lists unchanged. The page scene sent with the query depends on the subscribe manager's
 * shared flag. When that flag is false the scene is "02". When it is true the scene is "03" only
 * if the entity's isShared is 1, and the empty string otherwise.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.os.Handler
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.unifiedapimodule.ProviderManager
import app.face.AlarmSubscribeManager

class SubscribeQueryTask(
    private val handler: Handler,
    private val entity: DeviceEntity?,
    private val channelNum: Int
) : BaseRxOnSubscribe(handler) {

    @Throws(BusinessException::class)
    override fun doTask(){
        val userInfo = ProviderManager.getAccountProvider().userInfo
        var pageScene = ""
        if (!AlarmSubscribeManager.getInstance().isSharedDevice) {
            pageScene = "02"
        } else {
            if (entity != null && entity.isShared == 1) {
                pageScene = "03"
            }
        }
        // The entity must not be null here, since the !! throws before the query runs.
        val data = ProviderManager.getSassProvider().subscriptionQuery(
            userInfo.userId.toString(),
            entity!!.sn,
            channelNum.toString(),
            pageScene,15000
        )
        // A null answer skips the trimming and is posted unchanged, and the subscribe loader
        // treats it as a failed query.
        if (data != null) {
            //获取全部云通道
            val channelList =
                ChannelDao.getInstance(
                    ProviderManager.getAppProvider().appContext,
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                ).getChannelListBySN(entity.sn)
            //获取对应云通道的number
            val numList = ArrayList<Int>()
            // This loop variable shadows the outer entity; here it is one stored channel.
            for (entity in channelList) {
                numList.add(entity.num)
            }
            LogHelper.d("blue", "channelList = " + numList, null)
            //修改subscribeBean中的nums字段，使之只能包含云通道
            for (subscribeBean in data.events) {
                if (subscribeBean.nums != null) {
                    LogHelper.d("blue", "alarmId = " + subscribeBean.alarmId + ", subscribeBean.getNums() = " + subscribeBean.nums, null)
                    if (subscribeBean.alarmId == 14 || subscribeBean.alarmId == 15 || subscribeBean.alarmId == 16 || subscribeBean.alarmId == 25 ||
                        subscribeBean.alarmId == 44 || subscribeBean.alarmId == 45 || subscribeBean.alarmId == 64 || subscribeBean.alarmId == 65 ||
                        subscribeBean.alarmId == 22
                    ) {    //设备类告警，不修改nums
                        LogHelper.d("blue", "device alarm , no change", null)
                        continue
                    }
                    // The result follows the order of the stored channels, not the subscription.
                    // For example, stored [0,1,2] with subscribed [2,0] gives [0,2]. A number that
                    // is subscribed twice is added twice.
                    val finalNums = ArrayList<Int?>()
                    for (num in numList) {
                        for (subscribeNum in subscribeBean.nums) {
                            if (subscribeNum != null && subscribeNum.toInt() == num) {
                                finalNums.add(num)
                            }
                        }
                    }
                    LogHelper.d("blue", "finalNums = $finalNums", null)
                    subscribeBean.nums = finalNums
                }
            }
        }
        handler.obtainMessage(1,data).sendToTarget()

    }



}
