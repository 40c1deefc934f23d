/*
 * Exposes four companion functions marked @JvmStatic, so Java code can call them on FragmentHolder
 * directly, each taking the holder instance as its first parameter.
 */
package com.galtedex.core.utils

import androidx.fragment.app.Fragment

class FragmentHolder {
    companion object {
        @JvmStatic
        fun getFragment(holder: FragmentHolder): Fragment = throw NullPointerException()

        @JvmStatic
        fun getTitle(holder: FragmentHolder): String = throw NullPointerException()

        @JvmStatic
        fun isVisible(holder: FragmentHolder): Boolean = throw NullPointerException()

        @JvmStatic
        fun setTitle(holder: FragmentHolder, title: String): Unit = throw NullPointerException()
    }
}
