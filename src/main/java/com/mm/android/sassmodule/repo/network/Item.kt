/*
 * Holds an open id and name pair, set directly or through the two-argument constructor.
 */
package com.mm.android.sassmodule.repo.network

open class Item {
    open var id: String = ""
    open var name: String = ""

    constructor(){}

    constructor(
        _id: String,
        _name: String
    ) {
        id = _id
        name = _name
    }
}
