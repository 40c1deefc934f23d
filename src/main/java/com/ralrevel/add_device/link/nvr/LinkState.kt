/*
 * Closed set of four singleton states a link attempt can be in.
 */
package com.ralrevel.add_device.link.nvr

sealed class LinkState {
    object IdleState : LinkState()
    object LoadingState : LinkState()
    object SuccessState : LinkState()
    object FailedState : LinkState()
}
