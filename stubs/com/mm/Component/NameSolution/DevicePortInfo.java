// Stand-in for com.mm.Component.NameSolution.DevicePortInfo (native name-resolution library, not served): a device's address and port as the service found them.
package com.mm.Component.NameSolution;

public class DevicePortInfo {
    public String ip;
    public int port;
    public int portID;
    public int portType;
    public int subPortID;
}
