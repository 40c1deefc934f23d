package com.ralrevel.add_device.ext

// Handler that ignores the throwable it receives
internal val activityResultErrorHandler: (Throwable) -> Unit = { }
