// Stand-in for the device SDK class com.melrarix.dhutils.DeviceInfo2 (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.melrarix.dhutils;

public enum DeviceInfo2 {
    INSTANCE;
    public String getModel() { return null; }
    public String getOs() { return null; }
    public String getOsVersion() { return null; }
}
