/*
 * Pairs a tab title with a factory that builds the tab's Fragment when invoked.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home

import androidx.fragment.app.Fragment

class TabItem(
    val title: String,
    val factory: () -> Fragment
)
