/*
 * Provider contract for opening the add-device screen (with a type code and optional extras), for
 * parsing a QR code string asynchronously into a JSONObject given to a Kotlin callback, and for
 * exposing the Wi-Fi check activity class.
 */
package com.mm.android.care.commonApi;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.care.common.base.IBaseProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface IDMSSDeviceAdd extends IBaseProvider {

    void goAddDeviceActivity(Context context, int type);
    void goAddDeviceActivity(Context context, int type, Bundle extras);
    void parseQrCodeAsync(String qrCode,Function1<JSONObject, Unit> callback);

    Class<?> getWifiCheckActivity();
}
