package com.ralrevel.bean.guide

/**
 * 引导 场景
 */
enum class GuideSceneEnum {
    /**
     * 全部
     */
    All,
    /**
     * 独太阳能
     */
    Solar,
    /**
     * 独pir
     */
    Pir,
    /**
     * 独锂电池
     */
    Battery,
    /**
     * 太阳能+锂电池
     */
    Solar_Energy,
    /**
     * 太阳能 xx pir
     */
    SolarAndPir,
    /**
     * 太阳能 xx 锂电池
     */
    SolarAndBattery,
    /**
     * pir xx 锂电池
     */
    PirAndBattery,
}
