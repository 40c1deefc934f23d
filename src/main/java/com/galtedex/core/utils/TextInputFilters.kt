/*
 * Defines InputFilter objects for text fields. Returning null keeps the typed text, and any other
 * value replaces it. The allowed-characters filter strips disallowed characters one by one. The
 * two pattern filters check the field as it would read after the edit and, on a mismatch, keep
 * only the matching characters that were typed. The three symbol filters drop the whole insertion
 * if it contains a listed symbol, or if it is blank at the field start. Only getAllowedCharsFilter
 * is public.
 */
@file:JvmName("TextInputFilters")

package com.galtedex.core.utils

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * 允许输入的特殊字符：_ - @ () # （因为 - * 在字符判断集内，所以要加 \\ 转义）
 * \\u4e00-\\u9fa5 是判断是否为中文
 * a-zA-Z 是判断的字符为字母
 * 0-9 是判断的字符为数字
 */
private val allowedCharsFilter: InputFilter =
    object : InputFilter {
        // A negated class that matches one character outside CJK ideographs, letters, digits and _
        // - @ ( ) #, so a match marks a character to drop.
        private var patternText = "[^\\u4e00-\\u9fa5_\\-@()#a-zA-Z0-9]"
        private val pattern = Pattern.compile(patternText)
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if (source == null) return null
            val s: CharSequence =
                try {
                    // An out-of-range start/end returns null, which accepts the input unchanged.
                    source.subSequence(start, end)
                } catch (e: IndexOutOfBoundsException) {
                    return null
                }
            //将允许以外的字符过滤掉
            val sb = StringBuilder(s.length)
            // Each character is tested alone. For example, "a b!" becomes "ab".
            loop@ for (i in s.indices) {
                val char = s[i]
                //进行去除多余字符的匹配，除去 跳过
                if (pattern.matcher(char.toString()).matches()) {
                    continue@loop
                }
                //将剩余的字符存入字符串
                sb.append(char)
            }
            val result = sb.toString()
            //若处理后字符串与源字符串不一致，则用处理后字符串替换目标字符
            return if (result.contentEquals(s)) {
                null
            } else result
        }
    }

/**
 * 中文 英文过滤（不区分大小写）
 */
private val chineseLetterFilter = object : InputFilter {
    // Anchored with *, so an empty field also matches.
    private val pattern = "^[\\u4e00-\\u9fa5a-zA-Z]*$".toPattern()
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sb = StringBuilder()
        // Rebuilds the field text after the edit: dest before dstart, the new source range, then
        // dest after dend. For example, typing "1" at the end of "ab" gives "ab1", which fails.
        val keep =
            sb.append(dest?.subSequence(0, dstart) ?: "").append(source?.subSequence(start, end) ?: "")
                .append(dest?.subSequence(dend, dest.length) ?: "").toString()
        return if (pattern.matcher(keep).matches()) null else {
            if (source == null) "" else {
                val keepOriginal = StringBuilder()
                // When the whole text fails, only the typed characters that match alone are kept.
                // "c1" keeps "c", and a deletion returns an empty builder.
                val len = end
                run {
                    var i = start
                    while (i < len) {
                        val c = source[i]
                        if (pattern.matcher(c.toString()).matches()) {
                            keepOriginal.append(c)
                        }
                        i++
                    }
                }
                keepOriginal
            }
        }
    }
}
private val alphanumericFilter = object : InputFilter {
    // Letters and digits are ASCII only, so "é" or a full-width digit is removed.
    private val pattern = "^[a-zA-Z0-9]*$".toPattern()
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sb = StringBuilder()

        val keep =
            sb.append(dest?.subSequence(0, dstart) ?: "").append(source?.subSequence(start, end) ?: "")
                .append(dest?.subSequence(dend, dest.length) ?: "").toString()
        return if (pattern.matcher(keep).matches()) null else {
            if (source == null) "" else {
                val keepOriginal = StringBuilder()
                val len = end
                run {
                    var i = start
                    while (i < len) {
                        val c = source[i]
                        if (pattern.matcher(c.toString()).matches()) {
                            keepOriginal.append(c)
                        }
                        i++
                    }
                }
                keepOriginal
            }
        }
    }
}
private val strictSymbolFilter = object : InputFilter {
    // find() rejects the input if any single listed symbol appears anywhere in source. That list
    // includes ASCII parentheses.
    private var patternText = "[\\\\•€`~!#$%^&*+=|{}()':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"
    private val pattern =
        Pattern.compile(patternText)
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Tests the whole source, not only start..end. A blank insertion at position 0, such as a
        // leading space, is dropped, and any hit discards everything typed rather than stripping
        // it.
        return if (source == null) "" else if ((dstart == 0 && source.isBlank() || pattern.matcher(
                source
            ).find())
        ) "" else source
    }
}
private val parenthesisSymbolFilter = object : InputFilter {
    // The same list as strictSymbolFilter without ASCII ( and ), so parentheses are accepted.
    private var patternText = "[\\\\•€`~!#$%^&*+=|{}':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"
    private val pattern =
        Pattern.compile(patternText)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        return if (source == null) "" else if ((dstart == 0 && source.isBlank() || pattern.matcher(
                source
            ).find())
        ) "" else source
    }
}
private val lenientSymbolFilter = object : InputFilter {
    // Same as parenthesisSymbolFilter but without #, so # is accepted too.
    private var patternText = "[\\\\•€`~!$%^&*+=|{}':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"
    private val pattern =
        Pattern.compile(patternText)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        return if (source == null) "" else if ((dstart == 0 && source.isBlank() || pattern.matcher(
                source
            ).find())
        ) "" else source
    }
}

/**
 * Returns the same shared instance on every call.
 */
fun getAllowedCharsFilter(): InputFilter {
    return allowedCharsFilter
}
