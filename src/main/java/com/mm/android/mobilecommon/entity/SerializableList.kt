package com.mm.android.mobilecommon.entity

import java.io.Serializable

/** A list handed between screens as one serializable extra (the linked channels of a device). */
class SerializableList(val list: List<*>?) : Serializable
