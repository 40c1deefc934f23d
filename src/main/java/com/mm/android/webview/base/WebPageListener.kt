/*
 * Callbacks a page host receives on web load start, finish, error.
 */
package com.mm.android.webview.base

/**
 * WebPage Listener
 */
interface WebPageListener {
    fun onPageStart()
    fun onPageFinish()
    fun onPageError(str: String?)
}
