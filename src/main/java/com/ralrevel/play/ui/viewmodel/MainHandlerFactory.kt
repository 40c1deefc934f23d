/*
 * Supplies a new Handler bound to the main thread's looper on each call.
 */
package com.ralrevel.play.ui.viewmodel

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override operator fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
