// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_ConvertListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; the callbacks of a media convert job (the converter is native and not here).
package com.open.opensdk;

public interface LCOpenSDK_ConvertListener {
    void onConvertError(int errorCode, int index);

    void onConvertFrame(byte[] data, int width, int height, int index);

    void onConvertProgress(int progress, int index);
}
