package com.galtedex.protocol.router.frame.tab

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.galtedex.protocol.TabBean

/**
 * @Description
 * 主模块frame下的 tab message
 *
 * openStMsgDetail()   // 跳转到消息中心详情
 * 
 * getUnReadAlarmDot() 获取未处理的告警点位
 * 
 * notifyDeviceMessage() 刷新消息页列表以及tab红点
 */
interface IDHFrameTabMessageProvider : IProvider {

    /**
     * tab message对象
     */
    fun getTabBean(): TabBean

    /**
     * 跳转 minj消息中心详情页面
     * @param msgId
     * @param sourceType
     */
    fun openStMsgDetail(context: Context, msgId: String?, sourceType: Int)

    /**
     * Answers through uiCall, not a return value, so any UI change must happen inside that
     * callback; the Boolean marks an unread alarm dot.
     */
    fun getUnReadAlarmDot(context: Context, uiCall: (Boolean) -> Unit)

    /**
     * Refreshes the message list and the tab red dot for one device action.
     */
    fun notifyDeviceMessage(deviceName: String, deviceId: String, action: String)

}
