/*
 * Declares an ARouter provider that opens feature screens: electric monitoring, album, address
 * book, alarm-device notification settings and device settings. Each method takes the Context to
 * launch from.
 */
package com.galtedex.protocol.router.rn

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean

interface IRNProvider : IProvider {
    /**
     * 启动用电监测小程序
     */
    fun launchElectricMonitor(context: Context)

    /**
     * 启动相册小程序
     */
    fun launchAlbum(context: Context, bucketId: String)

    /**
     * 启动地址簿小程序
     */
    fun launchAddressBook(context: Context)

    /**
     * 启动门铃报警-设备通知设置
     */
    fun launchAlarmDevice(context: Context, device: DeviceEntity)

    /**
     * Two overloads exist: this one takes separate device and channel entities, and the next takes
     * a PlayInfoBean instead.
     */
    fun launchDeviceSetting(context: Context, channelType: String, device: DeviceEntity, channel: ChannelEntity, fromType: String)

    fun launchDeviceSetting(context: Context, channelType: String, playInfo: PlayInfoBean, fromType: String)
}
