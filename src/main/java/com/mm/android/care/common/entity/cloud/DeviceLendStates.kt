/*
 * Groups several nullable device counts, including lent-out devices, into one mutable data class.
 */
package com.mm.android.care.common.entity.cloud

/**
 * Every count stays null when unset, and nothing here turns it into zero.
 */
data class DeviceLendStates(var alarmConverterNum: Int?,
                            var deviceDepositCount: Int?,
                            var devicelendOutCount: Int?,// 借出设备数
                            var devicePayCount: Int?,
                            var supportLendCount: Int?,
                            var supportTransferCount: Int?
        )
