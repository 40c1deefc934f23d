/*
 * Single-method handler run with an Android Context, so it can be written as a lambda.
 */
package com.ralrevel.inteface

import android.content.Context

fun interface DeviceAddMessageHandler {
    fun handle(data: Context)
}
