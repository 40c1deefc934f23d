/*
 * Holds an UpdateChannelPermission message: a device id and a list of per-channel permissions, all
 * as mutable properties with defaults. Every nesting level is Serializable, so the whole message
 * can be passed as one serialized object.
 */
package com.mm.android.mobilecommon.entity.message

import java.io.Serializable

class UpdateChannelPermission :Serializable{

    /**
     * msgType : UpdateChannelPermission
     * channelPermissionObj : {"deviceId":"...","channelPermissionList":[{"channelId":"...","permission":"2"},{"channelId":"...","permission":"1"}]}
     */
    var msgType: String = ""
    var channelPermissionObj: ChannelPermissionObj ?= null
    var isSubscribed: Int=0

    /**
     * Declared inner, so each instance keeps a reference to an enclosing instance and can only be
     * created through one.
     */
    inner class ChannelPermissionObj :Serializable{
        /**
         * deviceId : ...
         * channelPermissionList : [{"channelId":"...","permission":"2"},{"channelId":"...","permission":"1"}]
         */
        var deviceId: String? = ""
        var channelPermissionList: List<ChannelPermission> ?= null

        inner class ChannelPermission :Serializable{
            /**
             * channelId : ...
             * permission : 2
             */
            var channelId: String ?= null
            var permission: String ?= null
        }
    }
}
