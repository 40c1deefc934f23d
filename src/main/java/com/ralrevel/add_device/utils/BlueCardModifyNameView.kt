/*
 * Callback contract that receives either a successful result object or an error code with its
 * message.
 */
package com.ralrevel.add_device.utils

interface BlueCardModifyNameView {

    fun onResult(result: Any)

    fun onError(errorCode: String, message: String)

}
