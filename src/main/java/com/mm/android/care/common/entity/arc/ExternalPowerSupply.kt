/*
 * Serializable holder of one nullable supply mode, set to 1 by default.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ExternalPowerSupply :Serializable{
    var supplyMode: Int? = 1// 0:1:12V 1:2:5v
}
