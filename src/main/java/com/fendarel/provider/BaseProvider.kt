/*
 * Stores the Context handed to init and returns it from getAPPContext; calling getAPPContext
 * before init throws UninitializedPropertyAccessException.
 */
package com.fendarel.provider

import android.content.Context
import com.fendarel.api.IBaseProvider

open class BaseProvider : IBaseProvider {

    lateinit var context: Context
    override fun getAPPContext(): Context {
        return context
    }

    override fun init(context: Context) {
        this.context = context
    }
}
