/*
 * Defines what a home-screen provider must offer on top of IBaseProvider: it hands out device,
 * play-info, channel and group lists, unread counts, and icon and image resource ids, and it
 * receives change notices such as renamed devices, sleep mode, snapshots, message switches and
 * added or removed devices. Implementations must supply every member that has no body. The
 * preload, update and refresh hooks have empty bodies, so they do nothing unless overridden.
 * checkShowHomeGuide is the one default that does something: it asks the login provider and posts
 * an event on FlowEventBus. Default argument values live here, because Kotlin does not let an
 * overriding implementation declare its own.
 */
package com.fendarel.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.fendarel.api.IBaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SmbDeviceCareCompanyInfo
import com.ralrevel.bean.play.ChannelInfoInGroup
import com.ralrevel.bean.play.PlayInfoBean
import java.util.ArrayList

interface IHomeProvider : IBaseProvider {

    /**
     * 初始化 原始设备数据
     */
    @Throws(NoSuchMethodException::class)
    fun initOriginDevices(devices: List<DeviceEntity>)

    /**
     * 获取所有视频设备和VTO、DOOR设备
     */
    fun getAllTypeDevice(): List<DeviceEntity>

    /**
     * 获取所有视频设备
     */
    fun getAllVideoDevices(tag: String? = null): List<DeviceEntity>

    /**
     * 获取所有安防报警设备
     */
    fun getArcDevices(): List<DeviceEntity>

    /**
     * 获取未读信息数量
     */
    fun getUnReadCount(): Int

    /**
     * 根据devsn和channelid获取未读数
     */
    fun getUnReadNum(
        context: Context,
        deviceSn: List<String>,
        onEmpty: Function0<Unit>,
        callback: Function1<Map<String, Int>, Unit>
    )

    /**
     * 检测是否需要升级新版本
     */
    fun checkNewVersionUpgrade(activity: FragmentActivity, callback: Function0<Unit>)

    /**
     * 检测Notice是否需要更新
     */
    fun checkNotice(activity: FragmentActivity, callback: Function0<Unit>)

    /**
     * 检测是否需要显示ESF首次引导页
     */
    fun checkShowESFGuide(activity: FragmentActivity, callback: Function0<Unit>)

    /**
     * 检测是否需要显示首页引导页, 已登录时发送事件
     */
    fun checkShowHomeGuide() {
        // The login provider is fetched from RouterProviders at call time, so the check follows
        // the current session. When no user is logged in, nothing is posted and the method simply
        // returns.
        if (RouterProviders.getLoginProvider().isLogin()) {
            // RouterEvent.EmptyEvent carries no data, so anything collecting it from FlowEventBus
            // receives only a bare signal that the home guide check passed.
            FlowEventBus.post(RouterEvent.EmptyEvent)
        }
    }

    /**
     * 获取通用的信号图标
     */
    fun getCommmonSignalIcon(device: IDeviceEntity): Int?

    /**
     * 获取通用的电量图标
     */
    fun getCommmonBatteryIcon(device: IDeviceEntity): Int?

    /**
     * 获取通用的设备图片
     */
    fun getDefaultIPCImg(isDoubleRightIPC: Boolean = false): Int

    /**
     * 获取事件tab背景
     */
    fun getDeviceEventBgImage(): Int

    /**
     * 获取收藏tab背景
     */
    fun getDeviceFavBgImage(): Int

    /**
     * 获取设备/通道异常状态图
     */
    fun getAbnormalStatusImage(): Int

    /**
     * 显示设备信息页面
     */
    fun showDeviceInfoPage(context: Context, type: Int, device: IDeviceEntity)

    /**
     * 显示离线帮助弹窗
     */
    fun showOffLineHelperPop(context: Context, device: IDeviceEntity)

    /**
     * 显示离线说明弹窗
     */
    fun showOffLineDpprPop(context: Context)

    /**
     * 是否开启首页预加载
     */
    fun isHomePreloadSwitchOn(): Boolean

    /**
     * 设置设备预加载状态
     */
    fun setHomePreloadSwitchOn(flag: Boolean)

    /**
     * 尝试首页预加载
     */
    fun tryHomePreload(arg: Boolean) {

    }

    /**
     * 停止首页设备与通道预加载
     */
    fun tryStopHomePreload() {

    }

    /**
     * 更新预加载的PlayInfo
     */
    fun updatePlayinfo(playInfoBean: PlayInfoBean) {

    }

    /**
     * 更新通道名称
     */
    fun updateChannelName(devSn: String, flag: Boolean, channelId: String, newName: String) {

    }

    /**
     * 更新设备/通道睡眠状态
     */
    fun updateDeviceSleepMode(devSn: String, flag: Boolean, isSleepMode: Boolean) {

    }

    /**
     * 更新设备名称
     */
    fun updateDeviceName(devSn: String, flag: Boolean, devName: String) {

    }

    /**
     * 是否显示无通道0号通道
     */
    fun isDisplayZeroChannelSwitchOn(): Boolean

    /**
     * 设置是否显示0号通道
     */
    fun setDisplayZeroChannelSwitchOn(flag: Boolean)

    /**
     * 添加设备成功回调
     */
    fun addDeviceSuccess(devSn: String, devName: String, channelId: String, devModel: String)

    /**
     * 设备触发抓图,通知首页刷新
     */
    fun notifySnapshotUpdate(devSn: String, channelId: String, isSuccess: Boolean, path: String)

    /**
     * 刷新所有设备
     */
    fun refreshHomeDevices(isYsDev: Boolean = false) {

    }

    /**
     * 刷新单个设备
     */
    fun refreshHomeItem(
        devSn: String,
        flag: Boolean,
        channelId: String,
        name: String,
        callback: Function1<DeviceEntity, Unit>
    )

    /**
     * 刷新单个设备
     */
    fun refreshHomeItem(
        devSn: String,
        flag: Boolean,
        name: String = "",
        callback: Function1<DeviceEntity, Unit>? = null
    )

    /**
     * 插入设备信息
     */
    fun insertDeviceEntity(deviceEntity: DeviceEntity) {

    }

    /**
     * 移除设备
     */
    fun removeDevice(devSn: String, flag: Boolean)

    /**
     * 全局消息开关
     */
    fun updateGlobalMsgStatus(status: Int)

    /**
     * 消息开关
     * type: 类型
     * channelId: 通道
     * value: 0/1
     */
    fun updateMessageSwitch(devSn: String?, type: String?, channelId: String?, value: String?) {

    }

    /**
     * 更新设备属性
     */
    @Throws(NoSuchMethodException::class)
    fun updatePropertyValue(devSn: String, deviceEntity: DeviceEntity)

    /**
     * 更新设备推送
     */
    fun notifyDeviceMessage(devSn: String, channelId: String, message: String)

    /**
     * 更新VTH 安防模式
     */
    fun changeVTHDefence(deviceId: String, flag: Boolean, vthDefenceStatus: String) {

    }

    /**
     * 获取去除0号通道后的通道数量
     */
    fun getNoZeroChannelCount(deviceId: String, fromCloud: Boolean): Int

    /**
     * 获取去除0号通道和门禁的VTO通道后的通道数量
     */
    fun getNoZeroAndNoDoorChannelCount(deviceId: String, fromCloud: Boolean): Int

    /**
     * 获取所有HongDun设备
     */
    fun getAllHongDunDevices(): List<DeviceEntity>

    /**
     * 获取所有HongDun播放信息
     */
    fun getAllHongDunPlayInfo(): ArrayList<PlayInfoBean>

    /**
     * 获取所有设备
     */
    fun getAllDevices(): List<DeviceEntity>

    /**
     * 获取所有播放信息
     */
    fun getAllPlayInfo(tag: String? = null): ArrayList<PlayInfoBean>

    /**
     * 批量获取Care公司信息
     */
    fun batchGetCareCompanyInfo(): List<SmbDeviceCareCompanyInfo>

    /**
     * 替换Token
     */
    fun replaceToken(callback: Function1<String, Unit>)

    /**
     * 获取通道列表
     */
    fun getChannelInfoListByGroupId(groupId: String): MutableList<ChannelInfoInGroup>

    /**
     * 获取所有分组
     * type 默认 -1
     */
    fun getAllGroups(type: Int = -1): MutableList<GroupEntity>

    /**
     * 根据分组获取分组单个分组设备
     */
    fun getDeviceByGroupId(groupId: String): MutableList<DeviceEntity>

    /**
     * 获取呼叫设备信息
     */
    fun getCallDeviceInfo(
        context: Context,
        ipcSn: String,
        callback: Function1<DeviceEntity, Unit>
    )

    /**
     * 查询通道是否在设备中存在
     */
    @Throws(NoSuchMethodException::class)
    fun isContainChannel(
        context: Context,
        ipcSn: String,
        channelId: String,
        callback: Function1<Boolean, Unit>
    )

    /**
     * 是否允许显示通知开启权限引导
     */
    fun isAllowNotificationGuide(activity: FragmentActivity): Boolean

}
