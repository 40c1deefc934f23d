package com.mm.android.unifiedapimodule.listener;

import java.util.Map;

/**
 * Hands a device's upgrade version, as a map of strings, back to the Flutter page that asked for
 * it (IDMSSDeviceFun.getUpgradeVersion).
 */
public interface FlutterParamListener {

    void onGetGradeVersionSuccess(Map map);
}
