/*
 * Declares an interface with no members, so implementers take on no methods.
 */
package com.ralrevel.play.view

interface PlaybackListener {
}
