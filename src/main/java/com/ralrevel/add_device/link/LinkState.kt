/*
 * Closed set of link states for the add-device flow. Every state except BindResultState is a
 * singleton object, so these can be matched by identity. BindResultState carries whether binding
 * succeeded and whether the flow should finish, with finishAll defaulting to true.
 */
package com.ralrevel.add_device.link

sealed class LinkState {
    object IdleState : LinkState()
    object BusyState : LinkState()
    object FailedState : LinkState()
    object SearchingState : LinkState()
    object TimeoutState : LinkState()
    /**
     * This is a plain class, so == compares references and two equal-looking results are unequal;
     * match on the type and read its fields instead.
     */
    class BindResultState(val bindSuccess: Boolean, val finishAll: Boolean = true) : LinkState()
    object CancelledState : LinkState()
    object ConnectedState : LinkState()
    object DisconnectedState : LinkState()
    object PairingState : LinkState()
    object PairedState : LinkState()
    object PendingState : LinkState()
    object ReadyState : LinkState()
    object UnknownState : LinkState()
    object PermissionCheckState : LinkState()
    object GuideState : LinkState()
    object ChooseAddTypeState : LinkState()
    object InputWifiState : LinkState()
    object SoftApConnectState : LinkState()
    object ValidatePasswordState : LinkState()
    object ActivateSimState : LinkState()
}
