/*
 * Wraps a DataPackageEntity as a Parcelable, with Parcelize generating the parcel code.
 */
package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueAddedEntity(val dataPackage: DataPackageEntity): Parcelable
