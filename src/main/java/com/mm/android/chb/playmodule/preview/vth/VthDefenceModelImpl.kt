/*
 * Implements VthDefenceModel on top of PlayModel, and only the two alarm methods do any work. Each
 * forwards directly to the SaaS provider from ProviderManager, adding a fixed trailing argument of
 * 15000, and returns the provider's answer to the caller. Any BusinessException from the provider
 * passes straight to the caller. The playback, window, PTZ, recording and login overrides have
 * empty bodies, and getGroupList and getGroup return null. The caller therefore gets no group data
 * and no playback side effects from this model.
 */
package com.mm.android.chb.playmodule.preview.vth

import android.os.Handler
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.manager.DMSSPlayManager
import com.mm.android.chb.playmodule.mvp.model.PlayModel
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.Group
import com.mm.android.unifiedapimodule.ProviderManager

class VthDefenceModelImpl : PlayModel(), VthDefenceModel {
    override fun ptzOperate(type: PTZDispatcher.PtzOperationType?, isSwitchOn: Boolean, winInfo: WindowInfo?, isPressed: Boolean, deviceEntity: Int) {
    }

    override fun connectChannel(entity: DeviceEntity?, info: ChannelEntity?, accessHandler: Handler?) {
    }

    override fun saveDeviceName(sn: String?, alias: String?) {
    }

    override fun updateDeviceSetting(chlEntity: DeviceEntity?, type: Int, state: Int, pos: Int, accessHandler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun setWindowsMaximized(index: Boolean, type: Int, windowInfos: List<WindowInfo>, handler: Handler) {
    }

    override fun openWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun closeWindow(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun setWindowStreamType(windowInfo: WindowInfo, chlId: Int, handler: Handler) {
    }

    override fun setWindowAudio(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun switchPlayManager(channelId: Int, dmssPlayManager: DMSSPlayManager, playMode: Int, handler: Handler) {
    }

    override fun loginDevice(code: String?, type: String?, sn: String?, accessHandler: Handler?) {
    }

    /**
     * Returns null rather than an empty list, so callers must null-check before iterating.
     */
    override fun getGroupList(devType: Int): MutableList<Group>? {
        return null
    }

    override fun snapshot(windowInfo: WindowInfo, handler: Handler) {
    }

    override fun toggleTalk(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun deleteDevice(sn: String?, accessHandler: Handler?) {
    }
    override fun ptzControl2(controlType: Int, isStart: Boolean, speed: Byte, action: Byte, windowInfo: WindowInfo) {}


    override fun setWindowSound(windowInfo: WindowInfo, state: Boolean, clientLocalTime: String, handler: Handler) {
    }

    override fun toggleAudio(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun stopPlay(winInfo: WindowInfo?, accessHander: Handler?) {
    }

    override fun setWindowStream(windowInfo: WindowInfo, clientLocalTime: String, handler: Handler) {
    }

    /**
     * The caller's order is name, enable flag, profile, password, profile flag, id. The provider
     * receives name, password, device id, alarmEnable, profileEnable, currentProfile, then 15000.
     * A swap of the two Booleans here would compile silently but flip the meaning, so keep this
     * mapping aligned when editing either side.
     */
    @Throws(BusinessException::class)
    override fun changeAlarmStatus2(devName: String, alarmEnable: Boolean, currentProfile: String, devPassword: String, profileEnable: Boolean, deviceId: String): Boolean {
        // The provider's Boolean is returned unchanged. There is no retry or local fallback, so a
        // failure surfaces to the caller either as false or as the thrown BusinessException.
        return ProviderManager.getSassProvider().changeAlarmStatus(devName, devPassword, deviceId, alarmEnable, profileEnable, currentProfile, 15000)
    }

    override fun toggleRecord(winInfo: WindowInfo?, state: Boolean, accessHandler: Handler?) {
    }

    override fun logoutDevice(type: String?, code: String?, accessHandler: Handler?) {
    }

    override fun verifyCloudPassword(deviceSn: String, channelNum: String, token: String?, region: String, handler: Handler) {
    }

    override fun registerDevice(deviceSn: String, channelNum: String, code: String?, handler: Handler) {
    }

    /**
     * Always returns null, whatever pos is, so lookups by position never yield a Group.
     */
    override fun getGroup(pos: Int): Group? {
        return null
    }

    override fun ptzMove(enable: Boolean, downX: Int, downY: Byte, type: Int, moveInfo: WindowInfo?, accessHandler: Handler?) {
        TODO("Not yet implemented")
    }

    override fun modifyChannel(chlEntity: DeviceEntity?, channelInfo: ChannelEntity?, state: Boolean, accessHandler: Handler?) {
    }

    override fun setWindowRecord(info: WindowInfo?, duration: Int, handler: Handler?, channel: Int, pwd: String?) {
    }

    override fun setRecordSwitch(isEnable: Boolean, handler: Handler) {
    }

    override fun setRecordMode(windowInfo: WindowInfo, handler: Handler, mode: Int) {
    }

    override fun loginChannel(channelEntity: DeviceEntity?, entity: ChannelEntity?, token: String?, success: Boolean, accessHandler: Handler?) {
    }

    override fun releaseAll() {
    }

    override fun setWindowMute(windowInfo: WindowInfo, state: Boolean, handler: Handler) {
    }

    override fun stopRecord(windowInfo: WindowInfo, handler: Handler) {
    }

    /**
     * All given devices go to the provider in one call. An empty list is passed through without
     * any local check.
     */
    @Throws(BusinessException::class)
    override fun getAlarmStatus2(deviceEntities: MutableList<DeviceEntity>): MutableList<VTHDefenceStatusInfo> {
        // The provider's list is returned as is, with no filtering or reordering against
        // deviceEntities.
        return ProviderManager.getSassProvider().getAlarmStatus(deviceEntities, 15000)
    }

}
