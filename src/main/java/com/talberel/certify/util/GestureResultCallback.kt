/*
 * Outcome listener that GestureManager's fingerprint flows call on a match or a failure.
 */
package com.talberel.certify.util

interface GestureResultCallback {
    fun onSuccess()
    fun onFail()
}
