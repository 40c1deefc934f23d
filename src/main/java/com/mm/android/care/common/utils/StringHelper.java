/*
 * Static, stateless text helpers for input checks, masking and password rules: regex checks for
 * names, e-mails, phone digits and IPv4 addresses; filters that strip characters outside an
 * allowed set; masking of e-mail and phone accounts; gzip packing of a string into an ISO-8859-1
 * carrier string and back; and password scoring and device password checks. Every pattern is
 * compiled on each call, and no method keeps state between calls. The device password checks
 * return the PASSWORD_VALID_* codes, and checkDevPwdV2 chains the single-rule checks in a fixed
 * order, returning the first failure's code.
 */
package com.mm.android.care.common.utils;

import android.text.TextUtils;

import com.mm.android.mobilecommon.ext.PasswordExtKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 字符串转换静态辅助类
 */
public class StringHelper {
    /**
     * Anchored at both ends, so the find() in isNameValid behaves as a full match: 1 to 16
     * characters, each an ASCII letter, digit, CJK ideograph in U+4E00–U+9FA5, '-', '_' or '@'.
     */
    private static final String NAME_REG_EX = "^[A-Za-z0-9\u4e00-\u9fa5\\-\\_\\@]{1,16}$";

    public static final String DEVICE_PWD_REGEX_STR = ",\";:&"; // 不允许输入的设备密码的特殊字符，当前为  , " ; : &
    /**
     * A negative lookahead runs before every character, so the whole string matches only when none
     * of ' " ; : & occurs anywhere. Zero repetitions also match, so an empty string passes this
     * pattern on its own.
     */
    public static final String DEVICE_PWD_REGEX = "^((?!['\";:&]).)*$";

    /**
     * '*' allows zero digits, so an empty string returns true, and no length is checked.
     */
    public static boolean isPhone(String str){
        return Pattern.compile("^[0-9]*$").matcher(str).matches();
    }

    /**
     * The regex alone caps the character count at 16, but the loop then weighs characters: below
     * 128 counts 1, anything else counts 2. Eight CJK characters weigh 16 and pass; "ab" plus
     * eight CJK characters weighs 18 and is rejected.
     */
    public static boolean isNameValid(String nameContent) {
        if (nameContent == null || nameContent.length() == 0) {
            return false;
        }
        Pattern pattern = Pattern.compile(NAME_REG_EX);
        if (!pattern.matcher(nameContent).find()) {
            return false;
        }

        int count = 0;
        for (int i = 0; i < nameContent.length(); i++) {
            if (nameContent.charAt(i) < 128) {
                count += 1;
            } else {
                count += 2;
            }
            if(count > 16){
                return false;
            }
        }
        return true;
    }
    /**
     * 是否中文
     * @param strName
     * @return
     */
    public static boolean isChinese(String strName) {
        // True when at least one character lies in U+4E00–U+9FA5 anywhere in the string, not only
        // when the whole string is Chinese.
        Pattern pat = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher mat = pat.matcher(strName);
        if (mat.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * strName中是否包涵字符串中的任意一个
     * @param strName
     * @param array
     * @return
     */
    public static boolean isContainInList(String strName, ArrayList<? extends Object> array) {
        // The result is list membership by equals(): true only when an element equals the whole of
        // strName, never a substring match.
        if (strName == null || array == null || array.size() == 0) {
            return false;
        }
        return array.contains(strName);
    }

    /**
     * 用户名邮箱加密
     *
     * @param name
     * @return
     */
    public static String encryptUserName(String name) {
        // Short names are returned as is because both branches below take up to three leading
        // characters.
        if (name.length() < 3) {
            return name;
        }

        if (StringHelper.checkEmail(name)) {
            int firstIndex = name.indexOf("@");
            int last = name.lastIndexOf(".");
            String mark = "**@";

            String firstName = "";
            if (firstIndex < 4) {
                firstName = name.substring(0, 1);
            } else {
                firstName = name.substring(0, 3);
            }

            String signName = name.substring(firstIndex + "@".length(),
                    last);

            return appendStr(firstName, mark, signName, "**");
        } else {
            // Non-e-mail branch keeps three characters and adds one '*' per remaining character:
            // "13812345678" gives "138" plus eight stars.
            String firstName = name.substring(0, 3);

            String mark = "";

            for (int i = 0; i < name.length() - 3; i++) {
                mark = appendStr(mark + "*");
            }

            return appendStr(firstName, mark);
        }
    }

    /**
     * email匹配
     */
    public static boolean checkEmail(String email) {
        String reg = "^[a-z0-9A-Z][\\w\\._]*[a-z0-9A-Z]+@[a-z0-9A-Z-_]+\\.([A-Za-z]{2,4})";
        return Pattern.compile(reg).matcher(email).find();
    }

    /**
     * byte[]转字符串，截止到第一个0字符
     */
    public static String byteArray2String(byte[] arr) {
        String res = "";
        try {
            res = new String(arr, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // UTF-8 decodes a zero byte to U+0000, so the cut keeps the text before the first zero
        // byte, as in a fixed-size zero-padded buffer.
        int index = res.indexOf(0);
        if (index == -1) {
            return res;
        } else {
            return res.substring(0, index);
        }
    }

    /**
     * 获取输入长度
     */
    public static int calcultateLength(CharSequence c) {
        // Codes 1–126 count 1; everything else, including 0, 127 and all non-ASCII characters,
        // counts 2, so "ab中" gives 4. Only whole steps are added, so the ceiling never changes the
        // value.
        double len = 0;
        for (int i = 0; i < c.length(); ++i) {
            int tmp = c.charAt(i);
            if ((tmp > 0) && (tmp < 127))
                len += 1.0D;
            else {
                len += 2.0D;
            }
        }
        return (int) Math.ceil(len);
    }

    /**
     * On the first character in one of the three ranges, replace() removes every copy of it and
     * the method recurses on the shorter string, restarting the scan. Each call removes at least
     * one character, so it ends; "ab中c中" becomes "abc" in one recursion. Null and empty input are
     * returned unchanged.
     */
    public static String passWordFilter(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        for (int i = 0; i < code.length(); i++) {
            String stradd = code.substring(i, i + 1);
            if (stradd.matches("[\u2E80-\uA4CF]")) {
                return passWordFilter(code.replace(stradd, ""));
            } else if (stradd.matches("[\uF900-\uFAFF]")) {
                return passWordFilter(code.replace(stradd, ""));
            } else if (stradd.matches("[\uFE30-\uFE4F]")) {
                return passWordFilter(code.replace(stradd, ""));
            }
        }
        return code;
    }

    /**
     * Same remove-and-recurse scheme, keeping only ASCII letters, digits, '-', '_' and '@'.
     */
    public static String strPwdFilter(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        for (int i = 0; i < code.length(); i++) {
            String stradd = code.substring(i, i + 1);
            if (!stradd.matches("^[a-zA-Z0-9\\-\\_\\@]+")) {
                return strPwdFilter(code.replace(stradd, ""));
            }
        }
        return code;
    }

    /**
     * Same scheme as strPwdFilter, but CJK ideographs in U+4E00–U+9FA5, ',' and '.' are also kept.
     */
    public static String strFilter(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        for (int i = 0; i < code.length(); i++) {
            String stradd = code.substring(i, i + 1);
            if (!stradd.matches("^[a-zA-Z0-9\\-\u4e00-\u9fa5\\_\\@\\,\\.]+")) {
                return strFilter(code.replace(stradd, ""));
            }
        }
        return code;
    }

    /**
     * 过滤掉中文字符
     *
     * @param code
     * @return
     */
    public static String chineseWordFilter(String code) {
        // Single pass with the same three ranges as passWordFilter, building the kept characters
        // instead of recursing, so both give the same text.
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < code.length(); i++) {
            String stradd = code.substring(i, i + 1);
            if (stradd.matches("[\u2E80-\uA4CF]")) {
                continue;
            } else if (stradd.matches("[\uF900-\uFAFF]")) {
                continue;
            } else if (stradd.matches("[\uFE30-\uFE4F]")) {
                continue;
            }
            str.append(stradd);
        }
        return str.toString();
    }

    /**
     * 过滤不在允许范围内的字符
     *
     * @param code
     * @return
     */
    public static String strPsswordFilter(String code) {
        // Keeps ASCII letters, digits and the listed punctuation, so space, '"', '&', ''', ':' and
        // ';' are removed. Empty input is returned as is; null input is not checked, and length()
        // throws.
        for (int i = 0; i < code.length(); i++) {
            String stradd = code.substring(i, i + 1);
            if (!stradd.matches("^[a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\["
                    + "\\\\" + "\\]\\^\\_\\`\\{\\|\\}\\~]*")) {
                return strPsswordFilter(code.replace(stradd, ""));
            }
        }
        return code;
    }

    /** True when the text holds only the characters that strDeviceNameFilter keeps. */
    public static boolean stringFilter(String code) {
        // Null and empty input give true, since strDeviceNameFilter returns them unchanged and
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(code, strDeviceNameFilter(code));
    }

    public static String strDeviceNameFilter(String code) {
        if (TextUtils.isEmpty(code)) {
            return code;
        }
        // Single pass; the kept set matches NAME_REG_EX but has no length limit.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            String strAdd = code.substring(i, i + 1);
            if (strAdd.matches("^[a-zA-Z0-9\\-\u4E00-\u9FA5\\_\\@]+")) {
                builder.append(strAdd);
            }
        }
        return builder.toString();
    }

    public static String strEncryptionPasswordFilter(String code) {
        // Keeps ASCII letters and digits only; null input throws at length().
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            String strAdd = code.substring(i, i + 1);
            if (strAdd.matches("^[a-zA-Z0-9]+")) {
                builder.append(strAdd);
            }
        }
        return builder.toString();
    }

    /**
     * 获取某个单字节的byte数组
     *
     * @param b 一个字节的byte
     * @return byte[8]
     */
    public static byte[] getByteArray(byte b) {
        // Fills from index 7 down, so array[0] is the most significant bit: 0x05 gives
        // [0,0,0,0,0,1,0,1]. Each step reads only bit 0 before the shift, so a negative byte such
        // as 0x80 still gives [1,0,0,0,0,0,0,0].
        byte[] array = new byte[8];
        for (int i = 7; i >= 0; i--) {
            array[i] = (byte) (b & 0x01);
            b >>= 1;
        }
        return array;
    }

    /** The same for a byte held in an int (its low 8 bits), as the device SDK reports it. */
    public static byte[] getByteArray(int value) {
        return getByteArray((byte) value);
    }

    /***
     * 压缩
     *
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        // close() finishes the gzip stream and writes its trailer, so it must come before out is
        // read. ISO-8859-1 maps each byte to one char, which lets uncompress get the exact bytes
        // back. Null and empty input are returned unchanged.
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream zip = new GZIPOutputStream(out);
        zip.write(str.getBytes("UTF-8"));
        zip.close();
        str = out.toString("ISO-8859-1");
        return str;
    }

    /**
     * 解压缩
     *
     * @throws IOException
     */
    public static String uncompress(String str) throws IOException {
        // Input must be a compress() result; other data makes GZIPInputStream throw an
        // IOException. Decoding as UTF-8 waits until all bytes are collected, so a character split
        // across two 256-byte reads is not broken.
        if (str == null || str.length() == 0) {
            return str;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream ungzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int n;
        while ((n = ungzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        str = out.toString("UTF-8");
        return str;
    }

    /**
     * 计算密码强度
     *
     * @param pwd
     * @return
     */
    public static int getPwdStrength(String pwd) {
        // Score = length points (up to 4 chars: 5, 5–7: 10, 8 or more: 25) + letters (10, +10 if
        // both cases) + digits (one: 10, more: 20) + symbols (one: 10, more: 25) + a variety bonus
        // (all four classes 5, three 3, two 2). "Abc12345" gives 25+20+20+0+3 = 68; the maximum is
        // 95. Null input throws.
        int lv = 0;
        if (pwd.length() == 0)
            return 0;
        int digitNum = 0;
        int lowerNum = 0;
        int upperNum = 0;
        int symbolNum = 0;
        for (int i = 0; i < pwd.length(); i++) {
            if (Character.isDigit(pwd.charAt(i))) {
                digitNum++;// 数字
            } else if (Character.isLowerCase(pwd.charAt(i))) {
                lowerNum++;// 小写字母
            } else if (Character.isUpperCase(pwd.charAt(i))) {
                upperNum++;// 大写字母
            }
        }
        // Anything not a digit, lower or upper case letter counts as a symbol, including spaces
        // and CJK characters.
        symbolNum = pwd.length() - digitNum - lowerNum - upperNum;
        if (pwd.length() <= 4) {
            lv += 5;
        } else if (pwd.length() <= 7) {
            lv += 10;
        } else if (pwd.length() >= 8) {
            lv += 25;
        }
        if (lowerNum != 0 || upperNum != 0) {
            lv += 10;
            if (lowerNum > 0 && upperNum > 0)
                lv += 10;
        }
        if (digitNum == 1)
            lv += 10;
        else if (digitNum > 1)
            lv += 20;
        if (symbolNum == 1)
            lv += 10;
        else if (symbolNum > 1)
            lv += 25;
        // 大写/小写/数字/符号 存在多项
        if (digitNum > 0 && lowerNum > 0 && upperNum > 0 && symbolNum > 0)
            lv += 5;
        else {
            boolean hasDigit = digitNum > 0 ? true : false;
            boolean hasLower = lowerNum > 0 ? true : false;
            boolean hasUpper = upperNum > 0 ? true : false;
            boolean hasSymbol = symbolNum > 0 ? true : false;// true表示有特殊字符，false表示无

            // hasDigit:true表示有数字，false表示无
            // hasLower:true表示有小写字母，false表示无
            // hasUpper:true表示有大写字母，false表示无
            if ((hasDigit && hasLower && hasUpper) || (hasDigit && hasLower && hasSymbol)
                    || (hasDigit && hasUpper && hasSymbol) || (hasLower && hasUpper && hasSymbol))
                lv += 3;
            else if ((hasDigit && hasLower) || (hasDigit && hasUpper) || (hasDigit && hasSymbol)
                    || (hasLower && hasUpper) || (hasLower && hasSymbol) || (hasUpper && hasSymbol))
                lv += 2;
        }
        return lv;
    }


    /**
     * 用户名邮箱加密
     *
     * @param secretAccount
     * @return
     */
    public static String getSecretEmail(String secretAccount) {
        String[] encryAccount = secretAccount.split("@");
        StringBuilder sb = new StringBuilder();
        if (encryAccount != null && encryAccount.length >= 2) {
            if (encryAccount[0].length() <= 3) {
                sb.append(encryAccount[0]).append("*" + "*" + "*" + "*" + "@").append(encryAccount[1]);
            } else {
                sb.append(encryAccount[0].substring(0, 3)).append("*" + "*" + "*" + "*" + "@").append(encryAccount[1]);
            }
            return sb.toString();
        } else {
            return getSecretPhone(secretAccount);
        }
    }

    /**
     * 手机号加密
     *
     * @param secretPhone
     * @return
     */
    public static String getSecretPhone(String secretPhone) {
        // Keeps the first three characters and everything from index 7, putting "****" in between,
        // so "13812345678" gives "138****5678". Both branches give the same result for 11
        // characters. Input shorter than seven characters makes substring throw.
        if (secretPhone.length() != 11) {
            int maxLength = secretPhone.length();
            return secretPhone.substring(0, 3) + "*" + "*" + "*" + "*" + secretPhone.substring(7, maxLength);
        } else {
            return secretPhone.substring(0, 3) + "*" + "*" + "*" + "*" + secretPhone.substring(7, 11);
        }
    }

    /**
     * The phone masked as getSecretPhone does, without the area code that an account phone may
     * carry before it ("86+13812345678" gives "138****5678").
     */
    public static String getSecretPhoneNoAreaCode(String secretPhone) {
        // Text after the last '+' is masked; without a '+' the whole string is passed on.
        int plus = secretPhone.lastIndexOf('+');
        return getSecretPhone(plus >= 0 ? secretPhone.substring(plus + 1) : secretPhone);
    }

    /**
     * 拼接字符串
     *
     * @param strings
     * @return
     */
    public static String appendStr(String... strings) {
        // Joins the arguments in order; no arguments give "", and a null element is appended as
        // "null".
        StringBuilder sb = new StringBuilder();
        for (String str : strings) {
            sb.append(str);
        }

        return sb.toString();
    }


    /**
     * 密码复杂度校验
     *
     * @param newPassword
     * @param confirmPassword
     * @return
     */
    public static int checkDevPwd(String newPassword, String confirmPassword) {
        // Checks run in order: confirmation mismatch, then forbidden characters (space, ' " ; : &
        // or any isChineseStr match), then fewer than 8 characters or every character in one
        // class. A long single-class password such as "abcdefgh" is reported with
        // PASSWORD_VALID_LENGTH; this method never returns PASSWORD_VALID_TYPE_RULES.
        int idNum = 0, abcNum = 0, zzmNum = 0, symbolNum = 0;
        String passWordString = newPassword;
        int length = passWordString.length();
        for (int i = 0; i < length; i++) {
            // 数字字符个数
            if (Character.isDigit(passWordString.charAt(i))) {
                idNum++;
            } else if (Character.isLowerCase(passWordString.charAt(i))) {
                // 小写字符个数
                abcNum++;
            } else if (Character.isUpperCase(passWordString.charAt(i))) {
                // 大写字符个数
                zzmNum++;
            }
        }
        // 特殊字符个数
        symbolNum = length - abcNum - zzmNum - idNum;
        if (!newPassword.equals(confirmPassword)) {
            return PASSWORD_VALID_DIFFERENT;
        } else if (newPassword.contains(" ")
                || newPassword.contains("\'")
                || newPassword.contains("\"")
                || newPassword.contains(";")
                || newPassword.contains(":")
                || newPassword.contains("&")
                || StringHelper.isChineseStr(newPassword)) {

            return PASSWORD_VALID_SPECIAL;
        } else if (newPassword.length() < 8 || length == abcNum || length == zzmNum || length == idNum || length == symbolNum) {
            return PASSWORD_VALID_LENGTH;
        } else {
            return PASSWORD_VALID_OK;
        }

    }

    /**
     * Resolved values: OK 60000, DIFFERENT 60001, SPECIAL 60002, LENGTH 60003, TYPE_RULES 60004.
     */
    public final static int PASSWORD_VALID_DEFAULT = 0;// 默认状态
    public final static int PASSWORD_VALID_OK = 60000; // 校验成功
    public final static int PASSWORD_VALID_DIFFERENT = PASSWORD_VALID_OK + 1; // 两次输入不一致
    public final static int PASSWORD_VALID_SPECIAL = PASSWORD_VALID_DIFFERENT + 1; // 特殊字符
    public final static int PASSWORD_VALID_TYPE_RULES = PASSWORD_VALID_DIFFERENT + 3; // 密码组合不满足规则
    public final static int PASSWORD_VALID_LENGTH = PASSWORD_VALID_DIFFERENT + 2; // 密码长度不满足规则

    /**
     * 检查是否包含中文
     *
     * @param str
     * @return boolean
     * @throws PatternSyntaxException
     */
    public static boolean isChineseStr(String str)
            throws PatternSyntaxException {
        // Matches CJK ideographs in U+4E00–U+9FA5 plus a set of full-width and CJK punctuation
        // marks; one occurrence anywhere is enough.
        String regEx = "[\u4e00-\u9FA5\u3002\uFF1B\uFF0C\uFF1A\u201C\u201D\uFF08\uFF09\u3001\uFF1F\u300A\u300B]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }

    public static boolean isEmail(String s) {
        String email = s;
        Pattern pattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Full match of a dotted quad: the first octet is 1–255 with no leading zero, the other three
     * are 0–255, and two-digit forms with a leading zero such as "05" are also accepted.
     */
    public static boolean isIP(String ipAddress) {
        String ip = "(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]\\d|[1-9])\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)\\.(25[0-5]|2[0-4]\\d|1\\d{1,2}|\\d{2}|\\d)";
        Pattern pattern = Pattern.compile(ip);
        Matcher matcher = pattern.matcher(ipAddress);
        return matcher.matches();
    }

    /**
     * Returns counts in the order upper, lower, digit, special. Only ASCII characters are counted,
     * so spaces and non-ASCII characters fall in no bucket and the four counts can sum to less
     * than the length.
     */
    public static int[] getCharTypeCount(String str) {
        String tmp = "";
        int upperCount = 0;
        int lowerCount = 0;
        int numberCount = 0;
        int specialCount = 0;
        for (int i = 0; i < str.length(); i++) {
            tmp = String.valueOf(str.charAt(i));
            //是否包含大写字母
            String upperRegex = "[A-Z]";
            if (tmp.matches(upperRegex)) {
                upperCount++;
            }
            //是否包含小写字母
            String lowerRegex = "[a-z]";
            if (tmp.matches(lowerRegex)) {
                lowerCount++;
            }
            //是否包含数字
            String numRegex = "[0-9]";
            if (tmp.matches(numRegex)) {
                numberCount++;
            }
            //是否包含特殊符号
            String specialRegex = "[\\~\\`\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\_\\+\\=\\{\\[\\}\\]\\|\\\\\\;\\:\\'\\\"\\<\\>\\,\\.\\/\\?]";
            if (tmp.matches(specialRegex)) {
                specialCount++;
            }
        }
        return new int[]{upperCount, lowerCount, numberCount, specialCount};
    }

    /**
     * 检查密码是否合规
     * 长度至少8位，且不能全部由数字、小写字母、大写字母或特殊字符中的同一类组成
     *
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        // A string is rejected when it is shorter than 8 or made up wholly of one of the four
        // sets. Characters outside all four sets, such as spaces, make the string count as mixed:
        // "12345678" fails, "1234567a" passes.
        if (password.length() < 8) {
            return false;
        } else {
            if (Pattern.compile("[0-9]*").matcher(password).matches()) {
                return false;
            } else if (Pattern.compile("[a-z]*").matcher(password).matches()) {
                return false;
            } else if (Pattern.compile("[A-Z]*").matcher(password).matches()) {
                return false;
            } else if (Pattern.compile("[\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*").matcher(password).matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查设备密码的位数，密码长度范围8-32
     */
    public static boolean checkDevPwdLength(String password, boolean isKoreaDevice) {
        // Other devices need 8–32 characters; the Korea rule allows 1–32. Null fails in both.
        if (isKoreaDevice) {
            return checkKoreaDevPwdLength(password);
        }
        return password != null &&
                password.length() >= 8 &&
                password.length() <= 32;

    }

    private static boolean checkKoreaDevPwdLength(String password) {
        return password != null &&
                !password.isEmpty() &&
                password.length() <= 32;
    }

    /**
     * 检查设备密码是否不包含特殊字符 ' \" ; : &
     */
    public static boolean checkDevPwdNotIncludeSpecialCharacters(String password) {
        // Null and empty input return false before the pattern, which would otherwise accept an
        // empty string.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        Pattern pattern = Pattern.compile(DEVICE_PWD_REGEX);
        return pattern.matcher(password).matches();
    }

    //检查设备密码是否不包含弱口令
    public static boolean checkDevPwdNotUseWeak(String password) {
        // Empty input returns false; otherwise the result is the negation of
        // PasswordExtKt.isWeakPwd.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return !PasswordExtKt.isWeakPwd(password);
    }

    //检查设备密码是否含至少两种组合（韩国设备走单独规则）
    public static boolean checkDevPwdTypeCountMoreThanTwo(String password, boolean isKorea) {
        // Outside the Korea rule, upper and lower case letters merge into one class, and at least
        // two of digits, letters and others must appear: "abcdefg1" passes, "abcdEFGH" fails.
        if (isKorea) {
            return checkKoreaDevPwdCombination(password);
        }
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        int count = 0;
        List<Integer> integers = getCharTypeCountAndSymbolTypeCount(password);
        for (Integer integer : integers) {
            if (integer > 0) {
                count++;
            }
        }
        return count >= 2;

    }

    //检查设备密码的合法性
    public static int checkDevPwdV2(String pwd1, String pwd2, boolean isKoreaDevice) {
        // Checks run in order and the first failure's code is returned: match, length, forbidden
        // or Chinese characters, combination. Non-Korea "abc" gives PASSWORD_VALID_LENGTH; under
        // the Korea rule "abc" passes length and gives PASSWORD_VALID_TYPE_RULES. Null pwd1 throws
        // at equals().
        if (!pwd1.equals(pwd2)) {
            return PASSWORD_VALID_DIFFERENT;
        }

        if (!checkDevPwdLength(pwd1, isKoreaDevice)) {
            return PASSWORD_VALID_LENGTH;
        }

        if (!checkDevPwdNotIncludeSpecialCharacters(pwd1) || isChineseStr(pwd1)) {
            return PASSWORD_VALID_SPECIAL;
        }

        //开始检查密码所选组合的合法性
        if (!checkDevPwdTypeCountMoreThanTwo(pwd1, isKoreaDevice)) {
            return PASSWORD_VALID_TYPE_RULES;
        }

        return PASSWORD_VALID_OK;
    }

    /**
     * Needs three classes with at least 8 characters, or two classes with at least 10: "Abcdef12"
     * (three classes, 8) passes, "abcdef1234" (two, 10) passes, "abcdef123" (two, 9) fails.
     */
    private static boolean checkKoreaDevPwdCombination(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        int count = getKoreaDevPwdTypeCount(password);
        int length = password.length();
        return (count >= 3 && length >= 8) ||
                (count >= 2 && length >= 10);
    }

    /**
     * Counts how many of four classes appear (digit, upper, lower, other), giving 0–4; case is
     * kept apart here, unlike getCharTypeCountAndSymbolTypeCount.
     */
    private static int getKoreaDevPwdTypeCount(String password) {
        if (TextUtils.isEmpty(password)) {
            return 0;
        }
        int idNum = 0, abcNum = 0, zzmNum = 0, symbolNum = 0;
        int length = password.length();
        for (int i = 0; i < length; i++) {
            // 数字字符个数
            if (Character.isDigit(password.charAt(i))) {
                idNum++;
            } else if (Character.isLowerCase(password.charAt(i))) {
                // 小写字符个数
                abcNum++;
            } else if (Character.isUpperCase(password.charAt(i))) {
                // 大写字符个数
                zzmNum++;
            }
        }
        // 特殊字符个数
        symbolNum = length - abcNum - zzmNum - idNum;
        return (idNum > 0 ? 1 : 0) + (zzmNum > 0 ? 1 : 0) + (abcNum > 0 ? 1 : 0) + (symbolNum > 0 ? 1 : 0);
    }

    /**
     * Returns digits, letters of either case, and all other characters, in that order; the three
     * counts always sum to the length.
     */
    private static List<Integer> getCharTypeCountAndSymbolTypeCount(String password) {
        int idNum = 0, letterNum = 0, symbolNum = 0;
        int length = password.length();
        for (int i = 0; i < length; i++) {
            // 数字字符个数
            if (Character.isDigit(password.charAt(i))) {
                idNum++;
            } else if (Character.isLowerCase(password.charAt(i))) {
                // 小写字符个数
                letterNum++;
            } else if (Character.isUpperCase(password.charAt(i))) {
                // 大写字符个数
                letterNum++;
            }
        }
        // 特殊字符个数
        symbolNum = length - letterNum - idNum;
        return Arrays.asList(idNum, letterNum, symbolNum);
    }

    /** Whether a password is the user name itself or the user name read backwards. */
    public static boolean checkPwdRepeatOrReverseOrder(String userName, String password) {
        // Null input or an empty user name gives false; the comparison is case-sensitive, so for
        // "abc" only "abc" and "cba" match.
        if (userName == null || password == null || userName.isEmpty()) {
            return false;
        }
        return password.equals(userName) || password.equals(new StringBuilder(userName).reverse().toString());
    }
}
