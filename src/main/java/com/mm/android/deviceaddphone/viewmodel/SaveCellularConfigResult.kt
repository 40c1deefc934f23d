/*
 * Passes the response's result flag to the callback, using false when the flag is missing or
 * unreadable.
 */
package com.mm.android.deviceaddphone.viewmodel

import org.json.JSONObject

fun saveCellularConfigResult(callback: ((result: Boolean) -> Unit)?, responseJsonObject: JSONObject){
    callback?.invoke(responseJsonObject.optBoolean("result", false))
}
