/*
 * Stores the given push token on the MessagePushClient, copies the client's stored token into
 * pushTokenInMainModule, then has the client set up its push parameters with its context, package
 * name and token.
 */
package com.zalletia.app

import AppGlobals.ShareViewState
import com.zalletia.event.ext.pushTokenInMainModule

class PushTokenBusiness(private val client: MessagePushClient, private val pushToken: String) :
    ShareViewState(null) {
    override fun doBusiness() {
        client.pushToken = pushToken
        pushTokenInMainModule = client.pushToken
        client.initPushParams(
            client.mContext,
            client.mContext.packageName,
            pushToken
        )
    }
}
