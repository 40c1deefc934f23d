/*
 * Holds the permission set for one share as a serializable data class, with three required values
 * and flags that default to false. The secondary constructor builds it from the three required
 * values alone.
 */
package com.mm.android.mobilecommon.entity.share

import java.io.Serializable

data class ShareDCloudItem(
    var arm: String,
    var viewRoom: String,
    var receiveMessage: Boolean,
    val testArc: Boolean = false,
    val hosting: Boolean = false,
    var configure: Boolean = false,
    val modifyDevPassword: Boolean = false,
    val share: Boolean = false,
    var sos: Boolean = false,
    var switchControl: Boolean = false,
    var linkageShare: Boolean =false,
    var eventTypes: String="",
    var pircam: Boolean = false,
    var smartDevStatus: Boolean = false,
    var armP: Boolean = false,
    var armD: Boolean = false,
    var byPass: Boolean = false,
    var alarmVideo: Boolean = false,
    var admin: Boolean = false,
) :Serializable{
    /**
     * Passes false for testArc through share, and every later parameter keeps its default, so this
     * equals the primary call with three arguments.
     */
    constructor(arm: String, viewRoom: String, receiveMessage: Boolean) : this(
        arm,
        viewRoom,
        receiveMessage,
        false,
        false,
        false,
        false,
        false
    )
}
