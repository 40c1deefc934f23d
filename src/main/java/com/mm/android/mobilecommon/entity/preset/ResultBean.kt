/*
 * Holds a numeric code with an optional text description and string code, as a Serializable
 * object.
 */
package com.mm.android.mobilecommon.entity.preset

import java.io.Serializable

class ResultBean : Serializable {
    var code: Int = 0
    var desc: String? = ""
    var codeStr: String? = ""
}
