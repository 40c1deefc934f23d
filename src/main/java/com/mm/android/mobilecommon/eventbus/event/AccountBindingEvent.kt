/*
 * Event carrying an account and area code; only the account becomes BaseEvent's code.
 */
package com.mm.android.mobilecommon.eventbus.event

class AccountBindingEvent(
    private val mAccount: String?,
    private val mAreaCode: String?
) : BaseEvent(
    mAccount
) {

    fun getAccount(): String? = mAccount

    fun getAreaCode(): String? = mAreaCode
}
