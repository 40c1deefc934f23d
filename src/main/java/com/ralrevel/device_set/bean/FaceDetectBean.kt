/*
 * One face entry that can be passed as a Parcelable. @Parcelize generates the parcel code, and
 * @Keep protects the class from shrinking.
 */
package com.ralrevel.device_set.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FaceDetectBean(
    var id: String? = null,
    var url: String? = null,
    var name: String? = null,
    var relationship: String? = null,
    var savePic: Boolean = false//查询是否已保存
) : Parcelable
