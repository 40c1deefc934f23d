// Stand-in for the device SDK class com.open.opensdk.listener.PlayerResultRunnable (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.listener;

public class PlayerResultRunnable implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int Logger;
}
