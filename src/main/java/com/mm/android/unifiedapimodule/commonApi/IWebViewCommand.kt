/*
 * Contract for running a named command together with its data string.
 */
package com.mm.android.unifiedapimodule.commonApi

interface IWebViewCommand {
    
    fun executeCommand(cmd: String, dataStr: String)
}
