/*
 * Maps each LinkState to the machine action that starts that stage; IdleState only prints, and
 * FailedState passes its bindSuccess and finishAll values on to callFlowEndWithBindResult.
 */
package com.ralrevel.add_device.link

internal suspend fun DeviceAddStateMachine.transitionTo(newState: LinkState) {
    when (newState) {
        is LinkState.IdleState -> {
            //空闲状态
            println("空闲状态")
        }

        is LinkState.PairingState -> {
            callStartPermissionCheck()
        }

        is LinkState.SearchingState -> {
            callOpenAutoConnectWifi()
        }

        is LinkState.PendingState -> {
            //跳转到配网密码输入页面
            callRouteToPasswordPage()
        }

        is LinkState.ConnectedState -> {
            callGoToWifiPasswordPage()
        }

        is LinkState.BusyState -> {
            //开始配网
            callDeviceNetConfig()
        }

        is LinkState.ReadyState -> {
            //绑定设备
            callBindDeviceAndSendResult()
        }

        is LinkState.DisconnectedState -> {
            // DisconnectedState starts SIM card activation rather than a reconnect.
            callDoActivateSimCard()
        }

        is LinkState.TimeoutState -> {
            // TimeoutState finishes through the offline configuration success path instead of
            // reporting a failure.
            callOfflineConfigSuccess()
        }

        is LinkState.BindResultState -> {
            callWaitOnLine()
        }

        is LinkState.FailedState -> {
            callFlowEndWithBindResult(
                newState.bindSuccess(),
                newState.finishAll()
            )
        }

        is LinkState.PairedState -> {
            callStartLinkForProcess()
        }
        is LinkState.CancelledState -> {
           // CancelledState restarts the guide, and UnknownState reopens the add-type chooser,
           // instead of ending the flow.
           callStartGuide()
        }
        is LinkState.UnknownState -> {
            callOpenChooseAddType()
        }
    }
}
