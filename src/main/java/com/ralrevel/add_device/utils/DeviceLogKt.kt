package com.ralrevel.add_device.utils

// Top-level log calls of the add-device screens, written through AppLogger.

fun logDebug(tag: String, message: String) = AppLogger.logDebug(tag, message)

fun logInfo(tag: String, message: String) = AppLogger.logInfo(tag, message)

fun logError(tag: String, message: String, throwable: Throwable? = null) =
    if (throwable == null) AppLogger.logError(tag, message) else AppLogger.logErrorWithStack(tag, message, throwable)

fun logErrorWithStack(tag: String, message: String, throwable: Throwable) =
    AppLogger.logErrorWithStack(tag, message, throwable)
