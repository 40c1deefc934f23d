/*
 * Input checks: a list of password regex rules and a nullable-String extension that tests whether
 * a string is only digits with a length inside a given range.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import java.util.regex.Pattern

object InputValidator {

    private val PASSWORD_PATTERNS = listOf(
        "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?])[a-zA-Z\\d!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]{8,32}$",  //8到32位，必须包含大小写字母、数字与特殊字符
        "^(?!.*(.)\\1{3})[a-zA-Z0-9].*$",   //以字母或数字开头，不能有超过3个连续相同的字符
        "^(?!.*\\d{4,}).*$", //不能有超过3个连续的数字
        "^((?i)(?!.*(admin|password)))((?i)(?!.*(abcd.*|qwer.*|asdf.*|zxcv.*))).*$" //不能包含admin、password及abcd、qwer、asdf、zxcv（不区分大小写）
    )

    @JvmStatic
    fun String?.isDigitsInRange(range: IntRange = 3..20): Boolean {
        // Null, empty and whitespace-only input returns false before any regex is built.
        if (this == null || this.isBlank()) {
            return false
        }
        // For the default 3..20 this builds ^\d{3,20}$, so "123" matches while "12" and "12a" do
        // not. A range whose first exceeds its last gives a quantifier that Pattern.compile
        // rejects with an exception.
        val pattern = "^\\d{${range.first},${range.last}}$"
        val patternObj = Pattern.compile(pattern)
        return patternObj.matcher(this).matches()
    }
}
