package com.mm.android.mobilecommon.cache;

/**
 * This module's name for the data handed between screens: the same store as
 * com.mm.android.care.common.utils.WeakDataHolder, so either name reads what the other saved.
 */
public class WeakDataHolder {

    private static final WeakDataHolder INSTANCE = new WeakDataHolder();

    private WeakDataHolder() {
    }

    public static WeakDataHolder getInstance() {
        return INSTANCE;
    }

    public void saveData(String key, Object obj) {
        com.mm.android.care.common.utils.WeakDataHolder.getInstance().saveData(key, obj);
    }

    public Object getData(String key) {
        return com.mm.android.care.common.utils.WeakDataHolder.getInstance().getData(key);
    }

    public void clearData(String key) {
        com.mm.android.care.common.utils.WeakDataHolder.getInstance().clearData(key);
    }
}
