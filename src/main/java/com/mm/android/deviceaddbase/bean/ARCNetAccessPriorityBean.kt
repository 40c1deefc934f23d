/*
 * Holds raw JSON content and an enable flag, empty and off by default.
 */
package com.mm.android.deviceaddbase.bean

data class ARCNetAccessPriorityBean(var jsonContent: String? = "", var enable: Boolean = false)
