/*
 * Declares a required visibility callback and a state callback whose default does nothing.
 */
package com.ralrevel.play.view

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)

    fun onStateChanged(state: Int) {
    }
}
