package com.mm.android.care.common.entity;

/**
 * The phone and network that ask for the devices' relay state (sent as JSON to the name-resolution
 * service): country, OS and its version, phone model, app type and version, network kind, carrier
 * and the device ids.
 */
public class P2PPolicy {
    private String country;
    private String client_os;
    private String client_os_version;
    private String client_mode;
    private String client_type;
    private String client_version;
    private String net;
    private String isp;
    private String[] did;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setClient_os(String client_os) {
        this.client_os = client_os;
    }

    public void setClient_os_version(String client_os_version) {
        this.client_os_version = client_os_version;
    }

    public void setClient_mode(String client_mode) {
        this.client_mode = client_mode;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setDid(String[] did) {
        this.did = did;
    }
}
