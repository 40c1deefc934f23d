/*
 * An entry whose dialing code equals ITEM_TITLE ("-1") is not valid; any other code is.
 */
@file:JvmName("AreaCodeBeanKt")

package com.mm.android.care.common.entity

const val ITEM_TITLE = "-1"

fun AreaCodeBean.isValid(): Boolean {
    return ITEM_TITLE != internationalDialingCode
}
