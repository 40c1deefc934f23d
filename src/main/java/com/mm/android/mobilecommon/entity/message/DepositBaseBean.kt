package com.mm.android.mobilecommon.entity.message

/**
 * An entry of the deposit (trusteeship) lists; type tells the kinds of entry apart.
 */
abstract class DepositBaseBean {
    abstract val type: Int
}
