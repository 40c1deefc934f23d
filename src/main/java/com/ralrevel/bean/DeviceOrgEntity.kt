/*
 * Describes which organization, group or location a device is attached to, and can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: id, companyId, orgId, orgExtType, deviceId. Each nullable
 * number is written as a 0/1 presence flag, followed by its value only when the flag is 1, while
 * strings go straight through writeString. isBelongGroupId checks the entity against a group id.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class DeviceOrgEntity(
    var id: Long? = null,          // id
    var companyId: Long? = null,   // 用户Id
    var orgId: String? = null,     // 组织、群组、位置Id
    var orgExtType: Int? = null,   // 设备所属组织类型
    var deviceId: String? = null    // 设备Id
) : Parcelable {

    companion object {
        /**
         * Value of orgExtType that marks orgId as a group id; isBelongGroupId compares against it.
         */
        const val GROUP_ORG_TYPE = 21// 群组
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceOrgEntity> = object : Parcelable.Creator<DeviceOrgEntity> {
            override fun createFromParcel(`in`: Parcel): DeviceOrgEntity {
                // Each readInt() here consumes a presence flag written by writeToParcel, so a 0
                // produces null without reading a value. For example, a null id is written as a
                // lone 0 and reads back as null.
                return DeviceOrgEntity(
                    id= if (`in`.readInt() == 0) null else `in`.readLong(),
                    companyId= if (`in`.readInt() == 0) null else `in`.readLong(),
                    orgId = `in`.readString(),
                    orgExtType = if (`in`.readInt() == 0) null else `in`.readInt(),
                    deviceId = `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<DeviceOrgEntity?> {
                return  arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    /** **自定义方法，判断设备是否所属某群组 */
    fun isBelongGroupId(groupId: String): Boolean {
        // Both tests must pass. An orgId equal to groupId with a different type returns false, and
        // so does a null type.
        if (groupId == orgId && orgExtType != null && orgExtType == GROUP_ORG_TYPE) {
            return true
        }

        return false
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // id
        if (id == null) {
            // Only the flag is written here, so the next thing in the Parcel is companyId's flag.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        // 用户Id
        if (companyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(companyId!!)
        }
        // 组织、群组、位置Id
        out.writeString(orgId)

        // 设备所属组织类型
        if (orgExtType == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orgExtType!!)
        }
        // 设备Id
        out.writeString(deviceId)
    }

}
