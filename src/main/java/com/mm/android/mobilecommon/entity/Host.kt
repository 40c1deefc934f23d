/*
 * Gson-mapped host entry; each property is bound by @SerializedName to the JSON key of the same
 * name.
 */
package com.mm.android.mobilecommon.entity

import com.google.gson.annotations.SerializedName

data class Host(

    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("ak")
    val ak: String,
    @SerializedName("sk")
    val sk: String

) {
}
