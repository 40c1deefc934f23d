@file:JvmName("CommonExtKt")

package com.ralrevel.extensions

import java.util.regex.Pattern

fun Any.getClassSimpleName(): String {
    return this::class.java.simpleName
}

/** The simple class name of this object, for log tags. */
val Any.classSimpleName: String
    @JvmName("simpleClassNameOf") get() = getClassSimpleName()

/** The simple class name of the given object, for log tags. */
@JvmName("getClassSimpleNameOf")
fun getClassSimpleName(any: Any): String = any.getClassSimpleName()

/**
 * 验证给定的邮箱格式是否正确
 */
fun String?.isValidEmail(): Boolean {
    // The local part may not start or end with a dot, and the domain needs at least one dot.
    return !this.isNullOrBlank() && Pattern.compile("^(?!\\.)[a-zA-Z0-9_.+-]+(?<!\\.)@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+$").matcher(this).matches()
}
