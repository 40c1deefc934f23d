/*
 * Packs an account mode (phone or email) and an account function code into one int, and derives
 * small status codes from which of the phone and email fields are filled in. Bits 30–31 carry the
 * mode and the low 30 bits carry the function. makeAccountFunctionSpec, getAccountType,
 * getAccountFunction and switchAccountType all work on this one layout.
 */
package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

public class AccountFunctionSpec {
    //双位,二进制第MODE_SHIFT~MODE_SHIFT+1位,确定账户模式   电话或邮箱
    private static final int MODE_SHIFT = 30;
    /**
     * 3 << 30 is 0xC0000000, which is negative as an int; masking with it still keeps exactly the
     * top two bits.
     */
    private static final int MODE_MASK = 3 << MODE_SHIFT;

    public static final int PHONE = 0 << MODE_SHIFT;
    public static final int EMAIL = 1 << MODE_SHIFT;

    //the low 30 bits: define the account function type
    public static final int REGISTER = 0x00;
    public static final int FORGET_PASSWORD = 0x01;

    public static final int THIRD_BIND = 0x03;

    public static final int ACCOUNT_BIND = 0x02;

    public static final int ACCOUNT_UNBIND = 0x04;

    public static final int ACCOUNT_CHANGE = 0x05;

    public static final int ACCOUNT_VALID = 0x06;

    public static final int ACCOUNT_EXPORT = 0x07;

    public static final int ACCOUNT_CANCELLATION = 0x08;

    public static final int ACCOUNT_BIND_TERMINAL = 0x09;

    public static final int ACCOUNT_GET_DEVICE_PASSWORD = 0x0a;

    public static final int ACCOUNT_LOGIN = 0x0b;

    public static final int ACCOUNT_CHANGE_DEVICE_AV_PWD = 0x0c;

    /**
     * Keeps the low 30 bits; for example, 0x40000002 gives 2 (ACCOUNT_BIND).
     */
    public static int getAccountFunction(int accountTypeSpec) {
        return accountTypeSpec & 0x3FFFFFFF;
    }

    /**
     * For example, 0x40000002 gives 0x40000000, which equals EMAIL.
     */
    public static int getAccountType(int accountTypeSpec) {
        return accountTypeSpec & MODE_MASK;
    }

    /**
     * Returns 3 for a null or empty string and 5 otherwise.
     */
    public static int getEasyEmailStatus(String emailStr) {
        if (TextUtils.isEmpty(emailStr)) {
            return 3;
        } else {
            return 5;
        }
    }

    public static int getEmailStatus(String email, String phoneNum, int businessType) {
        // Compares the whole value, so only REGISTER with the PHONE mode (the value 0) takes the
        // two-field path. An EMAIL-mode register spec is 0x40000000 and goes to
        // getEasyEmailStatus.
        if (businessType == AccountFunctionSpec.REGISTER) {
            return getLcEmailStatus(email, phoneNum);
        } else {
            return getEasyEmailStatus(email);
        }
    }

    /**
     * Returns 3 when neither field is filled, 2 for phone only, 5 for email only and 4 for both.
     */
    public static int getLcEmailStatus(String emailStr, String phoneNumStr) {
        if (TextUtils.isEmpty(emailStr)) {
            if (TextUtils.isEmpty(phoneNumStr)) {
                return 3;
            } else {
                return 2;
            }
        } else {
            if (TextUtils.isEmpty(phoneNumStr)) {
                return 5;
            } else {
                return 4;
            }
        }
    }

    /**
     * Returns 5 whenever a phone number is present; otherwise 2 if an email is present and 3 if
     * neither is.
     */
    public static int getPhoneStatus(String phoneNumStr, String emailStr) {
        if (TextUtils.isEmpty(phoneNumStr)) {

            if (TextUtils.isEmpty(emailStr)) {
                return 3;
            } else {
                return 2;
            }
        }
        return 5;
    }

    /**
     * Function codes stay below bit 30 and the types use only bits 30–31, so the sum equals a
     * bitwise OR; for example, EMAIL + ACCOUNT_BIND = 0x40000002.
     */
    public static int makeAccountFunctionSpec(int accountType, int accountFunction) {
        return accountType + accountFunction;
    }

    /**
     * Flips bit 30, turning PHONE into EMAIL and back while leaving the function bits unchanged.
     */
    public static int switchAccountType(int accountTypeSpec) {
        return accountTypeSpec ^ EMAIL;
    }

}
