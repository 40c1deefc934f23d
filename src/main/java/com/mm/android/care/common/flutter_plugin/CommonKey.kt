package com.mm.android.care.common.flutter_plugin

/**
 * A single home for this key, so both directions use one literal.
 */
object CommonKey {
    // flutter 原生 交互用key
    const val PARAM_KEY = "params"
}
