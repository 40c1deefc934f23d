package com.mm.android.devicemodule.devicemanager_phone.p_home

import androidx.fragment.app.Fragment

/**
 * FragmentTab：
 *  - title：Tab 文本
 *  - factory：返回 Fragment 实例
 */
class FragmentTab(
    val title: String,
    val factory: () -> Fragment
)
