/*
 * Holds one personal-space entry, with the same thirteen fields and hand-written Parcelable code
 * as OrgBean. writeToParcel writes the fields in declaration order.
 * PersonalBeanCreator.createFromParcel reads them back in that same order into the constructor's
 * positional arguments. The two methods must change together whenever a field is added, removed or
 * moved, or values land in the wrong property.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 个人空间信息
 */
@Keep
data class PersonalBean(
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
        // Zero means no file descriptors or other special objects are written.
        return 0
    }

    /**
     * The flags parameter p1 is not used.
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
        // writeString accepts null, so the optional face and store paths survive a round trip as
        // null.
        out.writeString(facePath)
        out.writeString(facePhotoPath)
        out.writeString(storeId)
        out.writeString(name)
    }

    // 解析数据，CREATOR 名字不能改变
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalBean> = PersonalBeanCreator()
    }

    // 创建一个类，实现 Parcelable.Creator 接口
    class PersonalBeanCreator : Parcelable.Creator<PersonalBean> {
        // 返回PersonalBean的实例，并从Parcel中获取数据
        override fun createFromParcel(parcel: Parcel): PersonalBean {
            // Arguments are positional and follow the write order. The !! reads fail with a
            // NullPointerException if a required string comes back null.
            return PersonalBean(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,

                    parcel.readInt().let {
                        // Only 0 maps to false, so a stored 5 would also give true.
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


        override fun newArray(size: Int): Array<PersonalBean?> {
            // This returns an array of the requested size with every element null.
            return arrayOfNulls(size)
        }
    }
}
