package com.ralrevel.utils

/**
 * 设备代码相关工具类。
 */
object DeviceCodes {
    /**
     * 合并设备类型（devType）和子类型（devSubType）为一个设备代码。
     *
     * @param devType 设备类型。
     * @param devSubType 设备子类型。
     * @return 合并后的设备代码，如果任一参数为0则返回-1。
     */
    fun combineDeviceCode(devType: Int, devSubType: Int): Int {
        if (devType == 0 || devSubType == 0) {
            return -1
        }
        // Assumes subtype stays below 1000, e.g. type 12 with subtype 5 gives 12005.
        return devType * 1000 + devSubType
    }
}
