/*
 * Device and channel identifiers passed as a record-type query parameter.
 */
package com.mm.android.mobilecommon.entity

class QueryRecordTypeParam (
    val deviceId : String,
    val channelId : String
){
}
