// Stand-in for the native name-resolution library of the device SDK (com.mm.Component.NameSolution, libNameSolution, not served): it finds devices' P2P and relay ports through the maker's servers; a device service, so a plain stand-in that reaches nothing: lookups find nothing, settings are kept.
package com.mm.Component.NameSolution;

public class NameSolution {
    private static final NameSolution INSTANCE = new NameSolution();
    private String easy4ipCloud = "";
    private String appServiceAddress = "";
    private int appServicePort;
    private boolean useSSL;

    public static NameSolution instance() {
        return INSTANCE;
    }

    public void AddP2PInfo(String server, String secretKey, String url, int port) {
    }

    public void setEasy4ipCloud(String server) {
        easy4ipCloud = server;
    }

    public void setAppService(String address, int port) {
        appServiceAddress = address;
        appServicePort = port;
    }

    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }

    /** The account's device list as JSON text; none without the service. */
    public String GetDeviceList(String userName, String password, String url) {
        return "";
    }

    /** The device's current port; null when it can't be found. */
    public DevicePortInfo getDeviceInfo(QueryPortInfo query, String extra) {
        return null;
    }

    /** The relay state of the devices in the JSON request; none without the service. */
    public String getTcpRelayInfo(String json) {
        return "";
    }
}
