package com.ralrevel.add_device.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

internal class AlphanumericFilter : InputFilter {

    private val invalidCharsRegex = "[^a-zA-Z0-9]"

    // 定义正则表达式：只允许字母(a-z, A-Z)和数字(0-9)
    // ^ 表示在方括号内匹配 *不* 允许的字符
    private val pattern = Pattern.compile("[^a-zA-Z0-9]")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): String? {
        // source 是正在输入的字符组成的 CharSequence

        // 使用 Matcher 检查整个新增的序列
        val matcher = pattern.matcher(source)

        // 如果序列中包含任何不允许的字符 (find() 返回 true)
        if (matcher.find()) {
            // 拒绝这次输入，返回空字符串 ""
            return ""
        }

        // 如果输入有效，返回 null，让系统接受这次输入
        return null
    }
}
