/*
 * Lists the known projects, each carrying its name as a string value.
 */
package com.mm.android.care.common.utils

/**
 * 当前工程
 * 配合 @see[com.mm.android.care.common.utils.AppProjectCheck] 使用
 */
enum class AppProject(val value: String) {
    EasyInstall("EasyInstall"),
    DolynkCare("DolynkCare")
}
