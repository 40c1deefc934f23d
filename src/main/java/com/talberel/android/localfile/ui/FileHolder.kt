/*
 * Mutable holder that lets a called function hand a chosen File back to its caller.
 */
package com.talberel.android.localfile.ui

import java.io.File

class FileHolder(var file: File? = null)
