package com.mm.android.mobilecommon.entity.velderix;

import java.util.Hashtable;

/**
 * This module's name for the collection helpers of com.mm.android.care.common.entity.velderix
 * (CollectionExtensionKt.kt).
 */
public final class CollectionExtensionKt {

    private CollectionExtensionKt() {
    }

    public static <K, V> void putIfAbsentCompat(Hashtable<K, V> table, K key, V value) {
        com.mm.android.care.common.entity.velderix.CollectionExtensionKt.putIfAbsentCompat(table, key, value);
    }
}
