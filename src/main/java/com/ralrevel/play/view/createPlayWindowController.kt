/*
 * Creates a PlayWindowController for this view's playWindow, passing the view itself.
 */
package com.ralrevel.play.view

import android.content.Context

internal fun SimpleStatusPlayerView.createPlayWindowController(context: Context): PlayWindowController {
    return PlayWindowController(context, playWindow, this@createPlayWindowController)
}
