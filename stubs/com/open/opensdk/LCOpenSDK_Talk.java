// Stand-in for the open SDK's talk engine com.open.opensdk.LCOpenSDK_Talk (outside code, not served): the audio
// path of a two-way talk with a device; a plain stand-in: it keeps the enhance mode and sends nothing.
package com.open.opensdk;

public class LCOpenSDK_Talk {
    private int sEnhanceMode;

    public void setSEnhanceMode(int mode) { this.sEnhanceMode = mode; }
}
