/*
 * Declares a popup event listener whose static requireState check always throws
 * NullPointerException.
 */
package com.ralrevel.play.view

class PlayStatusStub:PopupEventListener {

    companion object {
        @JvmStatic
        fun requireState(stub: PlayStatusStub): Boolean {
            throw java.lang.NullPointerException()
        }
    }

}
