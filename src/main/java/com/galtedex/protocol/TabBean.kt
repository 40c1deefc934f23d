package com.galtedex.protocol

class TabBean {

    /**
     * TabBean 标识符
     */
    interface TabBeanMarker {}

    /**
     * 不同 TAB Tab 标识ID
     */
    enum class TabBeanID{
        TAB_HOME,               // 主页
        TAB_MESSAGE,            // 消息
        TAB_SHOPPING_MALL,      // 服务商城
        TAB_MY,                 // 我的
    }
}
