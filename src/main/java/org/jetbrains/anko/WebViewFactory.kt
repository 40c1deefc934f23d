/*
 * Function object that creates a new _WebView for each Context it is invoked with.
 */
package org.jetbrains.anko

import android.content.Context

private object WebViewFactory : (Context) -> _WebView {
    override fun invoke(ctx: Context) = _WebView(ctx)
}
