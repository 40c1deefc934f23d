package com.talberel.care.entitydefine;

import java.util.Arrays;

/**
 * Hash of the values that make up an entity's identity (Device hashes its ip with it).
 */
public class ClipRect {

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
