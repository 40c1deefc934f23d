package com.ralrevel.bean.guide

/**
 * 跳转设备绑定 目的地类型
 */
enum class DeviceDestEnum {
    /**
     * 观看实况
     */
    Preview,

    /**
     * 进入设备详情 或 角标 设置
     */
    DeviceAboutDBConfig,

    /**
     * 添加关联门铃
     */
    AddAboutBell,

    /**
     * 去首页
     */
    Home,
    /**
     * 去升级 强制升级
     */
    ForceUpgrade
}
