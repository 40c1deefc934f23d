package com.login.utils;

import android.content.Context;

import java.security.GeneralSecurityException;

/**
 * Stand-in for the decoder of the bundled, encrypted login settings. The settings are hidden from
 * a reader on purpose, so this project holds no key for them: decode always refuses, and
 * ParseUtils.readShaderFromRawResource then leaves the built-in defaults in place.
 */
public class KeyDecryptHelper {
    public static String decode(Context context, String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key for the encrypted login settings");
    }
}
