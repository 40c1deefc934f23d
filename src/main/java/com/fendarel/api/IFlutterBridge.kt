package com.fendarel.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.IDeviceEntity

/**
 * 与 Flutter 实现交互
 */
interface IFlutterBridge : IProvider {
    /**
     * 初始化 Flutter 环境
     * */
    fun initFlutter(context: Context)

    /**
     * 是否是 ST 通知
     * */
    fun isSTNotification(alarmType: Int): Boolean

    /**
     * 是否是 ST 消息
     * */
    fun isSTMsg(content: String): Boolean

    /**
     * 是否是 ST 设备
     * */
    fun isSTDevice(context: Context, entity: IDeviceEntity): Boolean

    /**
     * 打开 Flutter 设备详情页
     * */
    fun openFlutterDetailPage(context: Context, iDeviceEntity: IDeviceEntity)

    /**
     * 打开 Topology
     * */
    fun openTopologyPage(context: Context)
}
