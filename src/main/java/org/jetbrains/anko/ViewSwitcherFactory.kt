/*
 * Function object that builds a new _ViewSwitcher for each Context passed to it.
 */
package org.jetbrains.anko

import android.content.Context

private object ViewSwitcherFactory : (Context) -> _ViewSwitcher {
    override fun invoke(ctx: Context) = _ViewSwitcher(ctx)
}
