package com.ralrevel.constant

/**
 * States of a SIP call, including a disabled call button.
 */
enum class SipCallState {
    Loading,
    Open,
    Normal,
    Fail,
    onCalling, // 正在通话中
    Disable, // 呼叫按钮禁用
    Close
}
