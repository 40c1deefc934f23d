/*
 * Lets a caller veto an operation's click before the adapter applies it.
 */
package com.mm.android.chb.playphone.views

interface ItemClickInterceptor {
    fun shouldIntercept(operation: StatusImageOperation): Boolean
}
