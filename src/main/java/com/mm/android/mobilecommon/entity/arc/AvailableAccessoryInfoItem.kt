/*
 * Serializable record for one accessory: name, channel, model and an integer availability value,
 * plus its IndexInfo. Callers may omit any constructor argument.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class AvailableAccessoryInfoItem : Serializable{
    /**
     * The defaults repeat the property initializers, and the body then overwrites each property
     * with its argument.
     */
    constructor(accessoryName: String? = "", accessoryChannel: Int? = 0, indexInfo: IndexInfo = IndexInfo(),  model: String? = "", available: Int? = 0){
        this.accessoryName = accessoryName
        this.accessoryChannel = accessoryChannel
        this.indexInfo = indexInfo
        this.model = model
        this.available = available
    }
    var accessoryName:String? =""
    var accessoryChannel :Int? = 0
    var indexInfo: IndexInfo = IndexInfo()
    var model: String? =""
    var available:Int? = 0
}
