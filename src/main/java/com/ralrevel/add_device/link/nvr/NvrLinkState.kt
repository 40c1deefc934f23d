/*
 * A closed set of four singleton states, so a when over them needs no else branch.
 */
package com.ralrevel.add_device.link.nvr

sealed class NvrLinkState {

    object Idle : NvrLinkState()

    object Linking : NvrLinkState()

    object Linked : NvrLinkState()

    object Failed : NvrLinkState()
}
