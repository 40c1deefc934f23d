/*
 * Implements VthHomeModel on PlayModel for the VTH preview screen. Only the door and audio-talk
 * parts do work. unlockDoor and getVTOLocks call the SaaS provider from ProviderManager directly,
 * append a fixed 15000 argument, and return its answer, letting BusinessException propagate.
 * sendAudioTalkAbility is the one method that reports back through a Handler rather than a return
 * value. The window, PTZ, record and login overrides have empty bodies, and getGroupList and
 * getGroup return null.
 */
package com.mm.android.chb.playmodule.preview.vth

import android.os.Handler
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.manager.DMSSPlayManager
import com.mm.android.chb.playmodule.mvp.model.PlayModel
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.VTOLock
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.unifiedapimodule.ProviderManager

class VthPreviewModelImpl : PlayModel(), VthHomeModel {
    override fun openWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun closeWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun setWindowsMaximized(index: Boolean, type: Int, windowInfos: List<WindowInfo>, handler: Handler) {
    }

    override fun switchPlayManager(channelId: Int, dmssPlayManager: DMSSPlayManager, playMode: Int, handler: Handler) {
    }

    override fun setWindowAudio(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun toggleAudio(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun setWindowMute(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun toggleTalk(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun snapshot(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun registerDevice(deviceSn: String, channelNum: String, code: String?, handler: Handler) {
    }

    override fun verifyCloudPassword(deviceSn: String, channelNum: String, token: String?, region: String, handler: Handler) {
    }

    override fun toggleRecord(winInfo: WindowInfo?, state: Boolean, accessHandler: Handler?) {
    }

    override fun stopPlay(winInfo: WindowInfo?, accessHander: Handler?) {
    }

    override fun setWindowRecord(info: WindowInfo?, duration: Int, handler: Handler?, isEnableAll: Int, type: String?) {
    }

    override fun stopRecord(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun deleteDevice(sn: String?, accessHandler: Handler?) {
    }

    override fun connectChannel(channelEntity: DeviceEntity?, info: ChannelEntity?, accessHandler: Handler?) {
    }

    override fun ptzMove(enable: Boolean, downX: Int, downY: Byte, type: Int, moveInfo: WindowInfo?, accessHandler: Handler?) {
    }

    override fun ptzControl2(controlType: Int, isStart: Boolean, speed: Byte, action: Byte, windowInfo: WindowInfo) {
    }

    override fun setWindowStream(windowInfo: WindowInfo, clientLocalTime: String, handler: Handler) {
    }

    override fun ptzOperate(type: PTZDispatcher.PtzOperationType?, checked: Boolean, winInfo: WindowInfo?, isPressed: Boolean, startId: Int) {
    }

    override fun setWindowStreamType(windowInfo: WindowInfo, chlId: Int, handler: Handler) {
    }

    override fun setWindowSound(windowInfo: WindowInfo, state: Boolean, clientLocalTime: String, handler: Handler) {
    }

    /**
     * Returns null instead of a list, so callers must handle the missing value.
     */
    override fun getGroupList(devType: Int): MutableList<Group>? {
        return null
    }

    /**
     * Returns null for every pos.
     */
    override fun getGroup(pos: Int): Group? {
        return null
    }

    override fun logoutDevice(type: String?, sn: String?, accessHandler: Handler?) {
    }

    override fun loginDevice(code: String?, type: String?, sn: String?, accessHandler: Handler?) {
    }

    override fun setRecordMode(windowInfo: WindowInfo, handler: Handler, mode: Int) {
    }

    override fun loginChannel(channelEntity: DeviceEntity?, entity: ChannelEntity?, token: String?, success: Boolean, accessHandler: Handler?) {
    }

    override fun releaseAll() {
    }

    override fun saveDeviceName(sn: String?, alias: String?) {
    }

    override fun updateDeviceSetting(chlEntity: DeviceEntity?, type: Int, state: Int, pos: Int, accessHandler: Handler?) {
    }

    override fun modifyChannel(chlEntity: DeviceEntity?, channelInfo: ChannelEntity?, state: Boolean, accessHandler: Handler?) {
    }

    // Posts whether the device supports AudioTalkV1 to the handler (message what = 1).
    fun sendAudioTalkAbility(chlId: Int, deviceSn: String, state: Boolean, ChlId: Int, handler: Handler) {
        // When state is false nothing is posted, so a handler waiting for message 1 gets no reply
        // at all in that case.
        if (!state)
            return
        // obtainMessage(1, obj) takes a pooled Message whose obj is whatever hasPlayAbility
        // returns. sendToTarget queues it on the handler's own thread, so the result is read
        // there, not on the caller's thread. chlId and ChlId are separate arguments passed in that
        // order, so swapping them at a call site would query a different channel pair.
        handler.obtainMessage(1, PlayHelper.hasPlayAbility(
                chlId,
                deviceSn,
                ChlId,
                DeviceEntity.Ability.AudioTalkV1.name, this@VthPreviewModelImpl))
                .sendToTarget()
    }

    override fun setRecordSwitch(isEnable: Boolean, handler: Handler) {
    }

    /**
     * Arguments keep the caller's order, with 15000 appended. Nullable name, password and device
     * id are passed on without local checks, and the provider's Boolean is returned as is.
     */
    @Throws(BusinessException::class)
    override fun unlockDoor(devName: String?, channel: Int, devPassword: String?, doorIndex: Int, deviceId: String?): Boolean {
        return ProviderManager.getSassProvider().openVthDoor(devName, channel, devPassword, doorIndex, deviceId, 15000)
    }

    /**
     * Both the list and its elements are declared nullable. Callers must therefore handle a null
     * list as well as null VTOLock entries inside it.
     */
    @Throws(BusinessException::class)
    override fun getVTOLocks(channel: Int, devName: String?, devPassword: String?, deviceId: String?): MutableList<VTOLock?>? {
        return ProviderManager.getSassProvider().getChannelInfo(channel, devName, devPassword, deviceId, 15000)
    }

}
