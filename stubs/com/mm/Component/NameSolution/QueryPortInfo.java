// Stand-in for com.mm.Component.NameSolution.QueryPortInfo (native name-resolution library, not served): the query for a device's port.
package com.mm.Component.NameSolution;

public class QueryPortInfo {
    public String deviceSequence;
    public String deviceID;
    public String domain;
    public int iP2PMode;
    public int isNetSDKOpt;
    public int LoginDeviceType;
    public String[] p2pServer;
    public int port;
    public int iLocalPort;
}
