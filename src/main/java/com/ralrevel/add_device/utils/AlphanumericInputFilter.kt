/*
 * Rejects any edit whose inserted text contains a character other than an ASCII letter or digit.
 */
package com.ralrevel.add_device.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class AlphanumericInputFilter : InputFilter {
    private val regex = "[^a-zA-Z0-9]" // 非英文字母和数字的正则表达式
    private val pattern: Pattern = Pattern.compile(regex)

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The whole source is searched, not only start to end, so one symbol in a pasted "ab-1"
        // drops all four characters.
        val matcher = pattern.matcher(source)
        if (matcher.find()) {
            // 如果有非英文字母和数字，则返回空字符串，即拒绝这些字符
            return ""
        }
        // 允许输入
        return null
    }
}
