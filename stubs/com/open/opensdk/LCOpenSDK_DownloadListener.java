// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_DownloadListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; the callbacks of a record download, doing nothing unless overridden.
package com.open.opensdk;

public class LCOpenSDK_DownloadListener {
    public void onDownloadProgress(int index, float progress, int size) {}

    public void onDownloadState(int index, String stateCode, int downloadedSize) {}

    public void onThumbnailState(int index, int success) {}
}
