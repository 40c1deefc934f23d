/*
 * Sealed set of add-flow states passed to AddStateListener.onStateChanged; every state except
 * BoundState is a singleton, and an exhaustive when must cover each one.
 */
package com.ralrevel.add_device.link

sealed class AddState {
    object IdleState : AddState()// 初始状态

    object BindingState : AddState()// 绑定中
    object ConnectingState : AddState()// 连接中
    object ConnectedState : AddState()// 连接成功

    object FailedState : AddState()// 连接失败
    /**
     * A class rather than an object, so each instance carries its own outcome; finishAll defaults
     * to true.
     */
    class BoundState(
        val bindSuccess: Boolean,
        val finishAll: Boolean = true
    ) : AddState()// 是否绑定成功取决于bindSuccess的值
    object TimeoutState : AddState()// 连接超时

    object CancelledState : AddState()// 连接取消
    object CompletedState : AddState()// 所有添加流程完成
    object RetryState : AddState()// 重试
    object WaitingState : AddState()//等待结果/等待倒计时结束

    object PendingState : AddState()//添加中
    object StoppedState : AddState()//添加停止

    object ResetState : AddState()//重置状态
}
