/*
 * Record-type response whose fields default to an empty string or an empty list.
 */
package com.mm.android.mobilecommon.entity

class QueryRecordTypeResp (
    val category : String? = "",
    val name : String? = "",
    val events : List<String>? = emptyList()
){
}
