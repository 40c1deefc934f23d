package com.talberel.retrofitlib.api;

/**
 * Codes are plain strings. Compare them with equals. The fields are not final, so any class can
 * reassign them.
 */
public class ErrorCodes {

    public static String codeYl101016 = "YL101016";

    public static String codeYl101002 = "YL101002";

    public static String codeError010401 = "error_010401";

    public static String codeEc103003 = "EC103003";

    public static String codeYl103003 = "YL103003";

    public static String codeDc00010034 = "DC00010034";
    public static String codeDc00010046 = "DC00010046";
    public static String codeDc00010032 = "DC00010032";
    public static String codeDc00010028 = "DC00010028";
    public static String codeDc00010037 = "DC00010037";
    public static String codeDc00010038 = "DC00010038";
    public static String codeDc00010035 = "DC00010035";
    public static String codeDc00010048 = "DC00010048";
    public static String codeDc00010091 = "DC00010091";

    /** A bind check that hit its retry limit: the add flow takes it as a password error. */
    public static String DEVICE_PASSWORDS_ERROR_HAS_REACHED_LIMIT = codeDc00010037;
    /** A wrong security code or password. */
    public static String DEVICE_SC_OR_PWD_ERROR = codeDc00010038;
}
