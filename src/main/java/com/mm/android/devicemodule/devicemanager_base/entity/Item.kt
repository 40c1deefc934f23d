/*
 * Base type with an open, mutable id and name that stay empty unless the two-argument constructor
 * sets them.
 */
package com.mm.android.devicemodule.devicemanager_base.entity

import androidx.annotation.Keep

@Keep
open class Item {

    open var id: String = ""
    open var name: String = ""

    constructor() {}
    constructor(_id: String, _name: String) {
        id = _id
        name = _name
    }
}
