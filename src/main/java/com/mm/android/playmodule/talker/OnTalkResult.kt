/*
 * Holds a nullable error string and integer type, both set by the only constructor.
 */
package com.mm.android.playmodule.talker

class OnTalkResult {
    
    var error: String? = null
    var type: Int? = null
    
    constructor(error: String, type: Int) {
        this.error = error
        this.type = type
    }
}
