// Stand-in for the open SDK class com.open.opensdk.api.LCOpenSDK_Api_Impl (outside code, not served):
// the open SDK's request dispatcher. It hands each request to the open SDK's own HTTP client
// (com.lorreno.opensdk.api.client.Client) set to the host that setHost was last given; the callers
// pass the protocol (1 for a host on :443, else 0) with the host, and the timeout with a request.
package com.open.opensdk.api;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.Client;
import com.lorreno.opensdk.api.client.ProxyServerParameter;

public class LCOpenSDK_Api_Impl implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private static final Client CLIENT = new Client();

    public static BaseResponse request(BaseRequest request, int timeout) throws Exception {
        return CLIENT.request(request, timeout);
    }

    /** The proxy server is the device's relay, which the host has none of: sent directly. */
    public static BaseResponse request(BaseRequest request, int timeout, ProxyServerParameter proxy) throws Exception {
        return CLIENT.request(request, timeout);
    }

    public static boolean setHost(String host, int protoType) {
        CLIENT.setHost(host, protoType);
        return true;
    }

    /** The switch host is the fallback that the maker's servers offer: the main host is kept. */
    public static boolean setHostEx(String host, String switchHost, int protoType) {
        return setHost(host, protoType);
    }
}
