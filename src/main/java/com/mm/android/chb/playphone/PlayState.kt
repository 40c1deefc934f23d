/*
 * Pairs a play tab with a flag saying whether to update the channel.
 */
package com.mm.android.chb.playphone

class PlayState(private val state: PlayTab, val updateChannel: Boolean) {

}
