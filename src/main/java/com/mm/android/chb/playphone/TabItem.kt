/*
 * One tab: its string-resource title, its PlayTab, and clickability, which defaults to true.
 */
package com.mm.android.chb.playphone

import androidx.annotation.StringRes

class TabItem(@StringRes val title: Int, val indexState: PlayTab, val isClickable: Boolean = true)
