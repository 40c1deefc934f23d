// Stand-in for the device SDK class com.lorreno.opensdk.api.client.ProxyServerParameter (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.client;

public class ProxyServerParameter implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
