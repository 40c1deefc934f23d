/*
 * Models the selected scene as one personal entry plus an optional list of organization entries,
 * where the personal entry's selected flag decides which side is current. Each accessor checks
 * that flag first, then falls back to the first selected organization entry, ignoring later ones.
 * writeToParcel and SceneCreator must keep the same field order.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SceneBean(val toC: PersonalBean, val toB: List<OrgBean>? = null) : Parcelable {
    val isToCScene: Boolean
        get() {
            return toC.selected
        }

    val currentCompanyId: String
        get() {
            return if (toC.selected) {
                toC.companyId
            } else {
                // With no organization list or none selected, the company ID becomes an empty
                // string.
                toB?.firstOrNull { orgBean: OrgBean ->
                    orgBean.selected
                }?.companyId ?: ""
            }
        }

    val storeId: String?
        get() {
            return if (toC.selected) {
                toC.storeId
            } else {
                toB?.firstOrNull { orgBean: OrgBean ->
                    orgBean.selected
                }?.storeId
            }
        }

    fun isCurrentCompany(companyId: String?): Boolean {
        return if (toC.selected && toC.companyId == companyId) {
            true
        } else {
            // A selected personal entry with a different ID still falls through to the first
            // selected organization entry; a null argument matches when none is selected.
            toB?.firstOrNull { it.selected }?.companyId == companyId
        }
    }

    val currentAccountType: Int
        get() {
            return if (toC.selected){
                toC.accountType
            } else {
                // No list or no selected organization entry yields NO_PERMISSION_TYPE.
                toB?.firstOrNull { orgBean: OrgBean ->
                    orgBean.selected
                }?.accountType ?: NO_PERMISSION_TYPE
            }
        }

    /**
     * On the personal side this is true unless the argument also has its personal entry selected;
     * otherwise it compares the first selected organization company IDs, where a null argument
     * counts as null.
     */
    fun isNew(scene: SceneBean?): Boolean {
        return if (toC.selected) {
            scene?.toC?.selected != true
        } else {
            val oldId = toB?.firstOrNull { orgBean: OrgBean ->
                orgBean.selected
            }?.companyId
            val currentId = scene?.toB?.firstOrNull { orgBean: OrgBean ->
                orgBean.selected
            }?.companyId
            oldId != currentId
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        toC.writeToParcel(out, flags)
        // Writes 0 for a null list, or 1 then the size then each entry, which createFromParcel
        // reads back in that order.
        if (toB == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(toB.size)
            for (item in toB) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val NO_PERMISSION_TYPE = 5
        const val SUPER_PERMISSION_TYPE = 3
        @JvmField
        val CREATOR: Parcelable.Creator<SceneBean> = SceneCreator()
    }

    class SceneCreator : Parcelable.Creator<SceneBean> {
        override fun createFromParcel(parcel: Parcel): SceneBean {
            val toC = PersonalBean.CREATOR.createFromParcel(parcel)
            val toB: ArrayList<OrgBean>? = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val good = ArrayList<OrgBean>(size)
                for (i in 0 until size) {
                    good.add(OrgBean.CREATOR.createFromParcel(parcel))
                }
                good
            }
            return SceneBean(toC, toB)
        }

        override fun newArray(size: Int): Array<SceneBean?> {
            return arrayOfNulls(size)
        }
    }
}
