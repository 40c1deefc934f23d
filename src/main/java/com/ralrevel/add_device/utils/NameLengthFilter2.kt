package com.ralrevel.add_device.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * InputFilter，限制输入长度：中文 3 字节，英文数字和符号 2 字节，总长度不能超过 63,过滤表情符号和部分特殊符号
 */
class NameLengthFilter2 : InputFilter {

    companion object {
        // 需要过滤的特殊字符
        private val INVALID_CHARS_PATTERN = "[?*:\"<>\\\\/\\|，%',？&：“”]".toRegex()
    }

    /**
     * 判断 Unicode 码点（Code Point）是否属于常见的 Emoji 字符范围。
     * 注意：这里使用码点而非 char，以处理 4 字节的 Unicode 字符。
     * @param codePoint 要判断的 Unicode 码点 (Int)
     * @return 如果码点在已知的 Emoji 范围内，则返回 true。
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        // Ranges are compared against whole code points, so characters outside the BMP that are
        // stored as surrogate pairs are matched correctly.
        return (codePoint in 0x1F600..0x1F64F) || // Emoticons (表情符号)
                (codePoint in 0x1F300..0x1F5FF) || // Misc Symbols and Pictographs (杂项符号和象形文字)
                (codePoint in 0x1F680..0x1F6FF) || // Transport and Map Symbols (交通和地图符号)
                (codePoint in 0x1F900..0x1F9FF) || // Supplemental Symbols and Pictographs (补充符号和象形文字)
                (codePoint in 0x1FA70..0x1FAFF) || // Symbols and Pictographs Extended-A (符号和象形文字扩展-A)
                // 区域指示符 (Regional Indicator Symbols)，用于国旗等组合
                (codePoint in 0x1F1E6..0x1F1FF) ||

                // 杂项技术符号和其他常见符号范围 (通常与 Emoji 相关)
                (codePoint in 0x2600..0x26FF) || // Miscellaneous Symbols (杂项符号)
                (codePoint in 0x2700..0x27BF) || // Dingbats (装饰符号)

                // 兼容字符和组合符号 (虽然是表情符号的组成部分，但独立出现有时也需过滤)
                (codePoint == 0xFE0F) || // Variation Selector-16 (变体选择符 16，通常用于表情)
                (codePoint == 0x20E3) || // Combining Enclosing Keycap (组合用包围键帽)
                (codePoint == 0x200D)    // Zero Width Joiner (零宽连接符，用于连接多个表情符号组成新符号)
    }

    /**
     * 过滤字符串中的所有 Emoji 表情符号。
     * 使用 codePointAt 和 appendCodePoint 来正确处理 4 字节的 Unicode 字符。
     * @param source 原始字符串
     * @return 过滤后的字符串
     */
    private fun stripEmoji(source: CharSequence): String {
        val result = StringBuilder(source.length)
        var i = 0
        while (i < source.length) {
            // 获取从索引 i 开始的 Unicode 码点 (Code Point)
            val codePoint = Character.codePointAt(source, i)

            // 如果码点不是 Emoji，则将其添加到结果中
            if (!isEmojiCodePoint(codePoint)) {
                result.appendCodePoint(codePoint)
            }

            // 跳过码点占用的所有字符 (对于普通字符是 1，对于 4 字节 Emoji 是 2)
            i += Character.charCount(codePoint)
        }
        var text = result.toString()
        text = INVALID_CHARS_PATTERN.replace(text, "")
        return text
    }

    /**
     * 核心过滤方法。
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 1. 提取待输入字符
        // source 是一个 CharSequence，直接用 subSequence 获得新字符，长度是 CharSequence.length
        val inputChars = source.subSequence(start, end)
        val inputLength2 = inputChars.length

        // **防御性编程/快速路径**
        // 如果用户正在"删除"字符，新增长度为零，直接允许删除。
        if (inputLength2 == 0) {
            // Deletions insert nothing and are always allowed.
            return null
        }

        // 2. 过滤表情符号
        // 调用 stripEmoji，直接处理 CharSequence
        val filteredInput = stripEmoji(inputChars)

        // 如果过滤表情符号后，新增字符长度为零，直接返回空字符串
        if (filteredInput.isEmpty()) {
            // If the input was entirely emoji or blocked characters, nothing is inserted.
            return ""
        }

        // 3. 计算现有长度
        // 注意：dest.length 返回的是 Spanned 的长度，即字符数。

        // nonInputLength = (dstart 之前的长度) + (dend 之后的长度)
        // 由于 Spanned 实现了 CharSequence，我们可以直接计算。
        var nonInputLength = measureRange(dest, 0, dstart)
        nonInputLength += measureRange(dest, dend, dest.length) // dest.length 就是 Spanned.length


        // 4. 检查总长度
        val newTotalLength = nonInputLength + measureLength(filteredInput)

        // Returning null keeps the original source, including its spans. A filtered string is
        // returned only when something was actually removed.
        if (newTotalLength <= 63) {
            // 如果总长度在限制内，则允许将过滤后的结果应用。
            return if (!filteredInput.contentEquals(inputChars)) {
                // 如果过滤结果与原始输入不同（即发生了过滤），则返回过滤后的字符串
                filteredInput
            } else {
                // 如果没有发生过滤，则返回 null，让系统继续处理。
                null
            }

        } else {
            return truncateToLimit(filteredInput, nonInputLength)
        }
    }

    /**
     * 辅助方法：当总长度超过 63 时，截取 filteredInput 使总长度不超过 63。
     * 如果 63 已经被 nonInputLength 耗尽，返回空字符串。
     */
    private fun truncateToLimit(
        filteredInput: CharSequence,
        nonInputLength: Int
    ): CharSequence {
        // Example: with 60 already used, 3 remain. One CJK character fits, but two Latin
        // characters would need 4, so only the first one is kept.
        val remainingLimit = 63 - nonInputLength
        if (remainingLimit <= 0) {
            return ""
        }

        val result = StringBuilder(filteredInput.length)
        var runningLength = 0
        var index = 0
        while (index < filteredInput.length) {
            val codePoint = Character.codePointAt(filteredInput, index)
            val codePointWeight = codePointWeight(codePoint)
            // The loop stops at the first code point that does not fit, even if lighter code
            // points follow it.
            if (runningLength + codePointWeight > remainingLimit) {
                break
            }
            result.appendCodePoint(codePoint)
            runningLength += codePointWeight
            index += Character.charCount(codePoint)
        }
        return result.toString()
    }

    /**
     * 判断一个 Unicode 码点是否为中文字符。
     */
    private fun isCjkCodePoint(codePoint: Int): Boolean {
        val block = Character.UnicodeBlock.of(codePoint)
        return block === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
    }

    /**
     * 为单个 Unicode 码点返回权重：
     * 中文 = 3，其它字符 = 2。
     */
    private fun codePointWeight(codePoint: Int): Int {
        return if (isCjkCodePoint(codePoint)) 3 else 2
    }

    /**
     * 测量（指定区间的）文本长度：
     * 中文 = 3，其它字符 = 2。
     * 使用 codePointAt 确保 Emoji 等 4 字节字符被正确计算。
     * @param cs CharSequence
     * @param start 起始索引 (包含)
     * @param end 结束索引 (不包含)
     */
    private fun measureRange(cs: CharSequence, start: Int, end: Int): Int {
        var len = 0
        var i = start
        while (i < end) {
            // 使用 codePointAt 来获取完整的 Unicode 码点
            val codePoint = Character.codePointAt(cs, i)

            len += codePointWeight(codePoint)

            // 跳过码点占用的所有字符 (4 字节 Emoji 是 2 个 char)
            i += Character.charCount(codePoint)
        }
        return len
    }

    /**
     * 测量整个 CharSequence 的长度：
     * 中文 = 3，其它字符 = 2。
     */
    private fun measureLength(text: CharSequence): Int {
        return measureRange(text, 0, text.length)
    }

}
