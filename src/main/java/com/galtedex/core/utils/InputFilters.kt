/*
 * Defines Android InputFilter objects that limit what an editable field accepts. Android passes
 * the incoming slice source[start, end) that will replace dest[dstart, dend); returning null keeps
 * that slice, and a returned sequence is inserted instead. The symbol filter strips disallowed
 * characters one at a time. The letter and alphanumeric filters check the whole resulting text and
 * strip only when it fails. The punctuation-style filters drop the entire insertion once any
 * listed character appears.
 */
@file:JvmName("InputFilters")

package com.galtedex.core.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

val symbolFilter: InputFilter = object:InputFilter{
    // A negated class, so a single character matches only when it is not a CJK ideograph in
    // U+4E00–U+9FA5, underscore, hyphen, @, a parenthesis, # or an ASCII letter or digit.
    val regex="[^\\u4e00-\\u9fa5_\\-@()#a-zA-Z0-9]"
    val pattern= Pattern.compile(regex)
    override fun filter(source: CharSequence?,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int): CharSequence? {
        // A null source yields null, which leaves the edit unchanged.
        source ?: return null
        // If start or end fall outside the source, the edit is accepted as it is.
        val spanned = try {
            source.subSequence(start, end)
        } catch (e: IndexOutOfBoundsException) {
            // 索引越界直接返回无过滤
            return null
        }
        val sb = StringBuilder(spanned.length)
        // Each char is tested alone, so typing "a!b" becomes "ab"; an emoji's two surrogate chars
        // both match the class and are removed.
        for (element in spanned) {
            if (!pattern.matcher(element.toString()).matches()) {
                sb.append(element)
            }
        }
        val ret = sb.toString()
        // Null is returned when nothing was removed, which keeps the original source, spans
        // included, rather than a plain String copy.
        return if (ret.contentEquals(spanned)) null else ret
    }

}

/**
 * 汉字、字母过滤器
 */
private val letterFilter: InputFilter = object:InputFilter{
    // The anchored pattern accepts only CJK ideographs and ASCII letters, and it also accepts the
    // empty string.
    val pattern= Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]*$")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // Rebuilds the text the field would hold after the edit; with dest "ab", the cursor at 1
        // and "1" typed, it gives "a1b", which fails.
        val spStr=StringBuilder()
            .append(dest?.subSequence(0, dstart)?:"")
            .append(source?.subSequence(start,end)?:"")
            .append(dest?.subSequence(dend, dest.length)?:"").toString()
        return when{
            pattern.matcher(spStr).matches() -> {
                null
            }
            else -> {
                // On failure, only source characters that match the pattern individually are
                // inserted, so pasting "ab12" inserts "ab"; a null source inserts nothing.
                if (source!=null){
                    val sb=StringBuilder()
                    var i=0
                    for (element in source){
                        val matcher = pattern.matcher(element.toString())
                        if (matcher.matches()){
                            sb.append(source[i])
                        }
                        i++
                    }
                    sb
                }else{
                    ""
                }
            }
        }
    }

}

/**
 * Uses the letter filter's logic, but only ASCII letters and digits are allowed; typing "-" after
 * "ab" inserts "", so the field keeps "ab".
 */
private val alphanumericFilter: InputFilter = object:InputFilter{
    val pattern= Pattern.compile("^[a-zA-Z0-9]*$")

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val spStr=StringBuilder()
            .append(dest?.subSequence(0, dstart)?:"")
            .append(source?.subSequence(start,end)?:"")
            .append(dest?.subSequence(dend, dest.length)?:"").toString()
        return when{
            pattern.matcher(spStr).matches() -> {
                null
            }
            else -> {
                if (source!=null){
                    val sb=StringBuilder()
                    var i=0
                    for (element in source){
                        val matcher = pattern.matcher(element.toString())
                        if (matcher.matches()){
                            sb.append(source[i])
                        }
                        i++
                    }
                    sb
                }else{
                    ""
                }
            }
        }
    }

}

private val punctuationFilter: InputFilter = object : InputFilter {
    // This class lists ASCII and full-width punctuation, including parentheses, #, $ and the
    // backslash.
    val regex = "[\\\\•€`~!#\$%^&*+=|{}()':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"

    val pattern = Pattern.compile(regex)
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        return when {
            source == null -> {
                ""
            }
            // Blank text inserted at position 0 becomes "", so the field cannot begin with
            // whitespace.
            dstart == 0 && source.isBlank() -> {
                ""
            }
            // find() scans the whole source, so pasting "hi!" inserts nothing at all rather than
            // "hi".
            pattern.matcher(source).find() -> {
                ""
            }
            else -> {
                source
            }
        }
    }

}

/**
 * Behaves like the punctuation filter, except that the class leaves out parentheses, so "(" and
 * ")" are accepted.
 */
private val escapeFilter: InputFilter = object : InputFilter {
    val regex = "[\\\\•€`~!#$%^&*+=|{}':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"

    val pattern = Pattern.compile(regex)
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        return when {
            source == null -> {
                ""
            }
            dstart == 0 && source.isBlank() -> {
                ""
            }
            pattern.matcher(source).find() -> {
                ""
            }
            else -> {
                source
            }
        }
    }

}

/**
 * Same as the escape filter, except that '#' is also absent from the class and is therefore
 * accepted.
 */
private val strictSymbolFilter: InputFilter = object : InputFilter {
    val regex = "[\\\\•€`~!$%^&*+=|{}':;,<>/?！¥⋯（）—【】‘；：\"”“’。，、？]"

    val pattern = Pattern.compile(regex)
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        return when {
            source == null -> {
                ""
            }
            dstart == 0 && source.isBlank() -> {
                ""
            }
            pattern.matcher(source).find() -> {
                ""
            }
            else -> {
                source
            }
        }
    }

}
