/*
 * Serves as the play model for VTH preview, where most playback, PTZ, recording, window and device
 * overrides have empty bodies and the group getters return null. Only door unlocking and lock
 * listing do work, passing their arguments straight to the Sass provider with a timeout of 15000
 * and running on the caller's thread. startAudioTalk checks audio-talk ability for cloud devices
 * and reports the result through the given handler. The object keeps no state of its own, so its
 * methods need no call order.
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

/**
 * Implements PlayModel and VthLockModel together, so this one object can be handed to code
 * expecting either type.
 */
class VthPreviewStub : PlayModel(), VthLockModel {

    /**
     * Like the other empty overrides, nothing happens here and the handler gets no message, so a
     * caller waiting on it for a reply will not receive one.
     */
    override fun openWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun loginDevice(deviceSn: String, channelNum: String, sourceType: String?, handler: Handler) {
    }

    override fun setRecordSwitch(isDoor: Boolean, handler: Handler) {
    }

    override fun ptzOperate(operationType: PTZDispatcher.PtzOperationType?, isStop: Boolean, windowInfo: WindowInfo?, isLong: Boolean, ptzStep: Int) {
    }

    override fun logoutDevice(deviceSn: String?, channelId: String?, handler: Handler?) {
    }

    override fun modifyChannel(deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, open: Boolean, handler: Handler?) {
    }

    override fun connectChannel(deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, handler: Handler?) {
    }

    override fun switchPlayManager(
        winIndex: Int,
        dmssPlayManager: DMSSPlayManager,
        type: Int,
        handler: Handler
    ) {
    }

    override fun setWindowSound(windowInfo: WindowInfo, isPass: Boolean, clientLocalTime: String, handler: Handler) {
    }

    override fun releaseAll() {
    }

    override fun setWindowStreamType(windowInfo: WindowInfo, type: Int, handler: Handler) {
    }

    override fun setWindowsMaximized(isDoor: Boolean, split: Int, windowInfos: List<WindowInfo>, handler: Handler) {
    }

    override fun saveDeviceName(sn: String?, channelid: String?) {
    }

    override fun stopPlay(windowInfo: WindowInfo, handler: Handler) {
    }

    /**
     * Returns null for every devType, so callers must handle a null list rather than an empty one.
     */
    override fun getGroupList(devType: Int): MutableList<Group?>? = null

    override fun setWindowRecord(windowInfo: WindowInfo?, type: Int, handler: Handler?, channelNum: Int, roomId: String?) {
    }

    override fun registerDevice(deviceSn: String?, channelId: String?, mode: String?, handler: Handler?) {
    }

    /**
     * Returns null for any pos, including positions that would be valid elsewhere.
     */
    override fun getGroup(pos: Int): Group? = null

    override fun loginChannel(deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, closeCamera: String?, status: Boolean, handler: Handler?) {
    }

    override fun verifyCloudPassword(
        deviceSn: String,
        channelNum: String,
        sourceType: String?,
        region: String,
        handler: Handler
    ) {
    }

    override fun stopRecord(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun deleteDevice(sn: String?, handler: Handler?) {
    }

    override fun updateDeviceSetting(deviceEntity: DeviceEntity?, controlType: Int, channelNum: Int, intervalTime: Int, handler: Handler?) {
    }

    override fun snapshot(windowInfo: WindowInfo?, handler: Handler?) {
    }

    /**
     * A BusinessException thrown by the provider is not caught here and reaches the caller.
     */
    @Throws(BusinessException::class)
    override fun unlockDoor(devName: String, channel: Int, devPassword: String, doorIndex: Int, deviceId: String): Boolean {
        // Blocks for the provider call, so it should not run on the UI thread. The Boolean result
        // is returned unchanged.
        return ProviderManager.getSassProvider().openVthDoor(devName, channel, devPassword, doorIndex, deviceId, 15000)
    }

    override fun setWindowMute(windowInfo: WindowInfo?, isOpen: Boolean, handler: Handler?) {
    }

    /**
     * Any BusinessException from the provider passes through to the caller unchanged.
     */
    @Throws(BusinessException::class)
    override fun getVtoLocks(channel: Int, devName: String, devPassword: String, deviceId: String): MutableList<VTOLock> {
        // Uses the same timeout of 15000 as unlockDoor. The channel number and device credentials
        // are passed in a different order from openVthDoor.
        return ProviderManager.getSassProvider()
            .getChannelInfo(channel, devName, devPassword, deviceId, 15000)
    }

    override fun setWindowStream(windowInfo: WindowInfo, clientLocalTime: String, handler: Handler) {
    }

    override fun toggleRecord(windowInfo: WindowInfo, isPass: Boolean, handler: Handler) {
    }

    override fun ptzMove(isPass: Boolean, control: Int, step1: Byte, index: Int, windowInfo: WindowInfo?, handler: Handler?) {
    }

    override fun closeWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun toggleAudio(windowInfo: WindowInfo, isOpen: Boolean, handler: Handler) {
    }

    override fun setRecordMode(windowInfo: WindowInfo, handler: Handler, channelNum: Int) {
    }

    override fun ptzControl2(control: Int, isStop: Boolean, step1: Byte, step2: Byte, windowInfo: WindowInfo) {
    }

    override fun toggleTalk(windowInfo: WindowInfo, isPaas: Boolean, handler: Handler) {
    }

    override fun setWindowAudio(windowInfo: WindowInfo, isPaas: Boolean, handler: Handler) {
    }
    /**
     * Audio talk is started only as a check here: the message carries whether the device supports
     * "AudioTalkV1", using this model as context.
     */
    fun startAudioTalk(
        deviceEntityId: Int,
        deviceSn: String,
        isCloudDev: Boolean,
        channelNum: Int,
        handler: Handler
    ) {
        // For non-cloud devices no message is sent at all, so the handler must not wait for a
        // reply. For cloud devices the message has what = 1.
        if (isCloudDev) {
            // hasPlayAbility is evaluated as an argument on the caller's thread. Only its result
            // is delivered on the handler's thread.
            handler.obtainMessage(1, PlayHelper.hasPlayAbility(deviceEntityId, deviceSn, channelNum, "AudioTalkV1", this)).sendToTarget()
        }
    }
}
