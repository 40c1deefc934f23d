/*
 * Pairs document text with an optional image string and image ID.
 */
package com.ralrevel.add_device.data.model

import java.io.Serializable

data class DocContentInfo(val docContentText:String?,val docContentImage:String? =null,val docContentImageId:Int?=null): Serializable
