package com.mm.android.care.common.base;

/**
 * The cloud's error codes that the app tests for by name; codeValue is the code as the cloud
 * sends it.
 */
public enum ServiceErrCode {
    ErrCode_0("0"),
    ErrCode_DV1001("DV1001"),
    ErrCode_DV1003("DV1003"),
    ErrCode_DC00010002("DC00010002"),
    ErrCode_DC00010067("DC00010067"),
    ErrCode_DC00010080("DC00010080"),
    ErrCode_DC00090041("DC00090041"),
    ErrCode_DC00090078("DC00090078"),
    ErrCode_DC10010279("DC10010279"),
    ErrCode_DC10020224("DC10020224"),
    ErrCode_DC10020278("DC10020278"),
    ErrCode_DC10022014("DC10022014"),
    ErrCode_DC10050701("DC10050701");

    public final String codeValue;

    ServiceErrCode(String codeValue) {
        this.codeValue = codeValue;
    }
}
