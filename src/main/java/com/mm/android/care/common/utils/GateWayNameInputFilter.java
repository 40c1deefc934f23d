/*
 * Rejects any text insertion that contains one of the characters : < > / | $ " or \. The whole
 * inserted chunk is replaced with an empty string, so pasting "a/b" inserts nothing. Returning
 * null keeps the insertion as typed.
 */
package com.mm.android.care.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android 输入框的输入字符限制处理  不让特殊字符
 */
public class GateWayNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.toString();
        String expression = "[:<>/|$\"\\\\]";
        Pattern p1 = Pattern.compile(expression);
        Matcher m = p1.matcher(input);
        if (m.find()) {  //当前要输入的字符是expression里面的字符时返回空字符串 ""
            return "";
        }
        return null;
    }

}
