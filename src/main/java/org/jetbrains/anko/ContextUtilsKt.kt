/*
 * Gives every Context a layoutInflater property, and each read of it calls LayoutInflater.from.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
