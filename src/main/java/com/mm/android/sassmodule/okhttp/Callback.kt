/*
 * Single-method hook that receives a finished string, used by LogMasker to deliver the result of
 * asynchronous masking.
 */
package com.mm.android.sassmodule.okhttp

interface Callback {
    fun onResult(result: String)
}
