/*
 * Error record holding a code string, an sassErrorCode taken from DMSSErrorCode by default, and a
 * message.
 */
package com.talberel.retrofitlib.api

data class ErrorData(
    val errorCode: String,
    val sassErrorCode: Int = DMSSErrorCode.defaultErrorCode(),
    val message: String = ""
)
