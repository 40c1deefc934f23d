/*
 * Resolves the current project name, which is DolynkCare through both the lookup and its fallback.
 */
package com.mm.android.care.common.utils

object AppProjectCheck {

    @JvmStatic
    val currentProjectName: String
        get() {
            val projectName = AppProject.values().firstOrNull { it.value == "DolynkCare" }
            return projectName?.value ?: AppProject.DolynkCare.value
        }

    @JvmStatic
    fun isEasyInstall() = AppProject.EasyInstall.value.equals("DolynkCare", true)

}
