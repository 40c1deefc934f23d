/*
 * Fields not passed are copied from the receiver, or take defaults (empty title, share on, mode 1,
 * no red point) when the receiver is null.
 */
package com.mm.android.chb.playphone

fun TitleState?.createTitleState(
    title: String = this?.title ?: "",
    shareEnabled: Boolean = this?.shareEnabled ?: true,
    settingMode: Int = this?.settingMode ?: 1,
    showRedPoint: Boolean = this?.showRedPoint ?: false
): TitleState {
    return TitleState(title, shareEnabled, settingMode, showRedPoint)
}
