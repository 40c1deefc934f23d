/*
 * Holds one share's permissions as a serializable data class: three required fields, plus five
 * boolean rights that default to false.
 */
package com.mm.android.care.common.entity.share

import java.io.Serializable

data class ShareDCloudItem(
    var arm: String,
    var viewRoom: String,
    var receiveMessage: Boolean,
    val testArc: Boolean = false,
    val hosting: Boolean = false,
    val configure: Boolean = false,
    val modifyDevPassword: Boolean = false,
    val share: Boolean = false
) : Serializable {

    /**
     * A three-argument form that passes false for all five optional rights, the same values as the
     * defaults.
     */
    constructor(arm: String, viewRoom: String, receiveMessage: Boolean) :
            this(arm, viewRoom, receiveMessage, false, false, false, false, false)
}
