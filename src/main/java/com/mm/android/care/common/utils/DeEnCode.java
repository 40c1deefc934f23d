package com.mm.android.care.common.utils;

import java.nio.charset.StandardCharsets;

/**
 * The key text of the AES helpers as the bytes of the key (UTF-8).
 */
public class DeEnCode {

    public static byte[] encode(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }
}
