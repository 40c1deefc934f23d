/*
 * Declares an ARouter provider that reports play capabilities and runs PTZ lock and pin operations
 * by channel id. Most calls return their result through a callback, often as a nullable value.
 * getPlayErrorMsg, the no-argument getTalkEnable and getResourceId return directly.
 */
package com.mm.android.chb.providers

import com.alibaba.android.arouter.facade.template.IProvider

import app.ptz.PtzFrameCaps
import app.ptz.PtzOperationCaps
import app.ptz.RecodeInfo

interface IPlayCaps : IProvider {

    fun getPlayErrorMsg():String

    fun getAudioCodeStreamConfig(callback: (RecodeInfo) -> Unit)

    fun getTalkEnable():Boolean

    fun getPtzLockStatus(channelId: Int, callback: (Boolean?) -> Unit)

    fun setPtzLockStatus(channelId: Int, status:Boolean, callback: (Boolean?) -> Unit)

    /**
     * Unlike the overload above, this one reports through a callback and may pass null.
     */
    fun getTalkEnable(callback: (Boolean?) -> Unit)

    fun isExtraStreamSupportable(channelId: Int, callback: (Boolean?) -> Unit)

    fun getPtzEnable(channelId: Int, callback: (Boolean?) -> Unit)

    fun getPtzFrameCaps(callback: (PtzFrameCaps) -> Unit)

    fun getPtzOperationCaps(channelId: Int, callback: (PtzOperationCaps?) -> Unit)

    fun getResourceId(resourceId:String): Int

    fun startPtzPin(channelId: Int, operation: Int, callback: (Boolean?) -> Unit)

    fun stopPtzPin(channelId: Int, operation: Int, callback: (Boolean?) -> Unit)

}
