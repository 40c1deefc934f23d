/*
 * Groups string constants that name events exchanged between Flutter and native code. They cover
 * clearing local configs, switching sites, checking token state and forwarding push messages.
 */
package com.mm.android.care.common.flutter_plugin

object EventKey {
    // flutter向原生请求缓存失效
    const val CLEAR_LOCAL_CONFIGS = "clearLocalConfigs"
    // flutter 切站时，通知原生将原生相关信息切到相应的配置
    const val EVENT_CHANGE_SITE = "event_change_site"
    const val SHOULD_DO_SOMETHING_NOW_EVENT = "shouldDoSomethingNowEvent"
    // 验证token状态
    const val VERIFY_TOKEN_STATE = "verifyTokenState"
    // 原生将推送消息转发给Flutter
    const val PUSH_MESSAGE_TO_FLUTTER = "event_push_message_deal"
}
