/*
 * Mutable holder for an optional File, null until set.
 */
package com.mm.android.care.common.ext

import java.io.File

class PluginOutputFileTaker(
	var file: File? = null
)
