package com.ralrevel.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The capabilities that the cloud lists for a device, carried with its entity through parcels. */
@Parcelize
class DeviceCapsEx : Parcelable
