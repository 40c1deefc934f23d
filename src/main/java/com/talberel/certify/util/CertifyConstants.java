/*
 * Shares three request codes, 1000 to 1002, and a key name as non-final statics.
 */
package com.talberel.certify.util;

public class CertifyConstants {
    public static int REQUEST_CODE_ONE = 1000;
    public static int REQUEST_CODE_TWO = 1001;
    public static int REQUEST_CODE_THREE = 1002;
    public static String PASSWORD_KEY = "KEY_PASSWORD";
}
