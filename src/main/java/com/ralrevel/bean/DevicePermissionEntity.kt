/*
 * Holds one permission record linking a user to a device, with its permission type, time window,
 * status and upload flag, and flattens it to and from a Parcel. A Parcel carries no field names,
 * so writeToParcel and createFromParcel must list the fields in the same order. id and
 * permissionType are non-null and written raw. companyId, beginTime and endTime are nullable and
 * are each preceded by a 0/1 presence flag. needToLc, a Boolean, is carried as an int.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DevicePermissionEntity(
    var id: Long = 0,
    var appId: String? = null,
    var companyId: Long? = 0,
    var fromUser: String? = null,  // KK_xx
    var targetUser: String? = null, // KK_xx , KK_xxx
    var deviceId: String? = null, // 设备Id
    var permissionType: Int = 0, // 权限类型（1 普通权限  2 预约权限）
    var permission: String? = null,
    var permissionExt: String? = null,
    var beginTime: Long? = 0,    // 权限的开始时间
    var endTime: Long? = 0,   // 权限到期时间
    var status: String? = null, // 状态
    var needToLc: Boolean = false // 判断是否需要实时上传LC，默认是false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevicePermissionEntity> = object : Parcelable.Creator<DevicePermissionEntity> {
            override fun createFromParcel(`in`: Parcel): DevicePermissionEntity {
                // The defaulted value 0 for companyId, beginTime or endTime is not null, so it
                // writes flag 1 and reads back as 0. Only an actual null reads back as null.
                return DevicePermissionEntity(
                    id = `in`.readLong(),
                    appId = `in`.readString(),
                    companyId= if (`in`.readInt() == 0) null else `in`.readLong(),
                    fromUser = `in`.readString(),
                    targetUser = `in`.readString(),
                    deviceId = `in`.readString(),
                    permissionType = `in`.readInt(),
                    permission = `in`.readString(),
                    permissionExt = `in`.readString(),
                    beginTime = if (`in`.readInt() == 0) null else `in`.readLong(),
                    endTime = if (`in`.readInt() == 0) null else `in`.readLong(),
                    status = `in`.readString(),
                    needToLc = `in`.readInt() !=0
                )
            }

            override fun newArray(size: Int): Array<DevicePermissionEntity?> {
                return  arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written without a flag because id is a non-null Long; the reader takes it with a plain
        // readLong.
        out.writeLong(id)
        out.writeString(appId)
        // 用户Id
        if (companyId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(companyId!!)
        }
        // fromUser
        out.writeString(fromUser)
        // targetUser
        out.writeString(targetUser)
        // 设备
        out.writeString(deviceId)
        // 权限类型（1 普通权限  2 预约权限）
        out.writeInt(permissionType)
        out.writeString(permission)
        out.writeString(permissionExt)

        // 权限的开始时间
        if (beginTime == null) {
            // A missing start time writes only the flag, so the next value the reader sees is
            // endTime's flag.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(beginTime!!)
        }
        // 权限到期时间
        if (endTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTime!!)
        }
        out.writeString(status)
        // True is written as 1 and false as 0; the reader treats any nonzero int as true.
        out.writeInt(if (needToLc) 1 else 0)

    }

}
