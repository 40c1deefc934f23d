/*
 * Defines the numeric status codes for site devices and turns server fields into them.
 * mappingSiteDeviceStatus chooses which input to read by customer type. For types that
 * SiteEntity.isMaybeCompany accepts, it maps deviceStatus. Otherwise it maps devSource, and values
 * outside 0 to 3 fall back to the deviceStatus mapping.
 */
package com.mm.android.care.common.utils

import com.mm.android.care.common.entity.cloud.SiteEntity

object DeviceStatusCode {
    /**
     * 待托管设备
     */
    const val REAL_DEV_SOURCE_TO_BE_DELIVERED = 0

    /**
     * 委托设备
     */
    const val REAL_DEV_SOURCE_ENTRUST = 1

    /**
     * 已托管设备
     */
    const val REAL_DEV_SOURCE_DELIVERED = 2

    /**
     * 交接设备
     */
    const val REAL_DEV_SOURCE_LEND_OUT = 3

    /**
     * 绑定转托管
     */
    const val REAL_DEV_SOURCE_BIND_CONVERT = 4


    /**
     * 共享设备
     */
    const val REAL_DEV_SOURCE_SHARE = 5

    /**
     * 托管确认中
     */
    const val REAL_DEV_SOURCE_ENTRUST_CONFIRMING = 6

    /**
     * 托管过期设备
     */
    const val REAL_DEV_SOURCE_ENTRUST_EXPIRED = 7

    /**
     * 租借确认中
     */
    const val REAL_DEV_SOURCE_LENDING_CONFIRMING = 8

    /**
     * 取消租借确认中
     */
    const val REAL_DEV_SOURCE_CANCEL_LENDING_CONFIRMING = 9

    /**
     * 托管取消确认中
     */
    const val REAL_DEV_SOURCE_DELIVERED_CONFIRMING = 10

    /**
     * 托管取消审核中
     */
    const val REAL_DEV_SOURCE_DELIVER_ENTRUST_APPROVAL = 11

    /**
     * 托管取消审批通过
     */
    const val REAL_DEV_SOURCE_DELIVERED2 = 12

    //将devSource替换成状态码
    fun mappingSiteDeviceStatus(customerType: Int, deviceStatus: Int, devSource: Int): Int {
        var devStatus = deviceStatus
        if (SiteEntity.isMaybeCompany(customerType)) {

            // Values 0, 1 and 6 to 12 map to the constant with the same number, but 2 to 5 are
            // rotated. 2 becomes LEND_OUT (3), 3 becomes BIND_CONVERT (4), 4 becomes SHARE (5) and
            // 5 becomes DELIVERED (2). Unknown values pass through unchanged.
            return when (devStatus) {
                0 -> {
                    REAL_DEV_SOURCE_TO_BE_DELIVERED//待托管设备
                }
                1 -> {
                    REAL_DEV_SOURCE_ENTRUST//委托设备
                }
                2 -> {
                    REAL_DEV_SOURCE_LEND_OUT//交接设备
                }
                3 -> {
                    REAL_DEV_SOURCE_BIND_CONVERT//绑定转托管
                }
                4 -> {
                    REAL_DEV_SOURCE_SHARE//共享设备
                }
                5 -> {
                    REAL_DEV_SOURCE_DELIVERED//已托管设备
                }
                6 -> {
                    REAL_DEV_SOURCE_ENTRUST_CONFIRMING
                }
                7 -> {
                    REAL_DEV_SOURCE_ENTRUST_EXPIRED
                }
                8 -> {
                    REAL_DEV_SOURCE_LENDING_CONFIRMING
                }
                9 -> {
                    REAL_DEV_SOURCE_CANCEL_LENDING_CONFIRMING
                }
                10 -> {
                    REAL_DEV_SOURCE_DELIVERED_CONFIRMING
                }
                11 -> {
                    REAL_DEV_SOURCE_DELIVER_ENTRUST_APPROVAL
                }
                12 -> {//托管取消审批通过
                    REAL_DEV_SOURCE_DELIVERED2
                }
                else -> {
                    devStatus
                }
            }


        } else {
            // devSource 0 to 3 maps to the constant with the same number.
            return when (devSource) {
                0 -> {
                    REAL_DEV_SOURCE_TO_BE_DELIVERED//待托管设备
                }
                1 -> {
                    REAL_DEV_SOURCE_ENTRUST//委托设备
                }
                2 -> {
                    REAL_DEV_SOURCE_DELIVERED//已托管设备
                }
                3 -> {
                    REAL_DEV_SOURCE_LEND_OUT//交接设备
                }
                else -> {
                    // Reuses the deviceStatus mapping with customerType 2, e.g. devSource 5 with
                    // deviceStatus 4 yields SHARE (5) when SiteEntity.isMaybeCompany(2) holds.
                    return mappingSiteDeviceStatus(
                        2,
                        devStatus,
                        devSource
                    )
                }
            }
        }


    }

}
