/*
 * Abstract base for LAN message handlers; it only passes its Looper on to MessageHandler.
 */
package com.ralrevel.add_device.sdk.nearby.lan;

import android.os.Looper;

import com.ralrevel.add_device.utils.MessageHandler;

public abstract class LanHandler extends MessageHandler {
    public LanHandler(Looper looper) {
        super(looper);
    }
}
