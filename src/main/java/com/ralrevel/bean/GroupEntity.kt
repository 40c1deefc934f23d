/*
 * Describes a named group with an optional id and a device count, exposing them through
 * IGroupEntity with null values turned into empty strings. The selection mark lives only in
 * memory: it is neither parcelled nor a constructor property, so copies and parcel round trips
 * start unmarked.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GroupEntity(
    private val id: String?,
    var name: String?,
    var deviceCount: Int = 0
) : IGroupEntity, Parcelable {
    override val groupName: String
        get() = name ?: ""

    override fun setGroupName(name: String?) {
        this.name = name ?: ""
    }
    override val groupId: String
        get() = id ?: ""

    private var select = false
    fun clearMark() {
        select = false
    }


    fun isMarkSelect(): Boolean {
        return select
    }

    fun markSelect() {
        select = true
    }

    /**
     * Writes id, name and count in the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(deviceCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
