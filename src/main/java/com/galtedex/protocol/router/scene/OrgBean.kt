/*
 * Holds one organization entry and makes it Parcelable by hand so it can travel in an Intent or
 * Bundle. writeToParcel writes the thirteen fields in declaration order.
 * OrgBeanCreator.createFromParcel reads them back in exactly that order and passes them
 * positionally to the constructor. Adding, removing or reordering a field therefore means changing
 * both methods together.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 组织信息
 */
@Keep
data class OrgBean(
        val rootOrgId: Long,
        val accountType: Int,
        val companyId: String,
        val companyName: String,
        var selected: Boolean,
        val orgCode: String,
        val userId: String,
        val id: String,
        val spaceBelong: String,
        val facePath: String? = null, //头像
        val facePhotoPath: String?= null,
        val storeId: String? = null,
        val name: String
) : Parcelable {
    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * The flags argument p1 is ignored, and every field is written the same way.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeLong(rootOrgId)
        out.writeInt(accountType)
        out.writeString(companyId)
        out.writeString(companyName)
        out.writeInt(if (selected) 1 else 0) // If the value is true, 1 is written. Otherwise, 0 is written.
        out.writeString(orgCode)
        out.writeString(userId)
        out.writeString(id)
        out.writeString(spaceBelong)
        // The three nullable strings go through writeString, which accepts null, so they
        // round-trip as null.
        out.writeString(facePath)
        out.writeString(facePhotoPath)
        out.writeString(storeId)
        out.writeString(name)
    }

    // 解析数据，CREATOR 名字不能改变
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrgBean> = OrgBeanCreator()
    }

    // 创建一个类，实现 Parcelable.Creator 接口
    class OrgBeanCreator : Parcelable.Creator<OrgBean> {
        // 返回OrgBean的实例，并从Parcel中获取数据
        override fun createFromParcel(parcel: Parcel): OrgBean {
            // Each non-null String field is read with !!, so a parcel holding null in one of those
            // positions throws a NullPointerException here.
            return OrgBean(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,

                    parcel.readInt().let {
                        // Any non-zero int reads as true, for example a stored 2 gives true.
                        if (it == 0) false else true  // 0 is false, 1 is true.
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
            )
        }


        override fun newArray(size: Int): Array<OrgBean?> {
            // Parcel uses this to size typed arrays, and every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
