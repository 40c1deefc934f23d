/*
 * Fetches a device's current DHCP network settings. RequestData has no content, only deviceId and
 * the fixed url, so the JSON from build holds at most those two keys. parseData copies the reply's
 * enable, ipaddr, gateway, netmask and dns into ResponseData strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DHCPQuery extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DHCPQuery() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With deviceId "d1", the JSON carries deviceId "d1" and url
        // "/device/netconfig/DHCP/query". If deviceId is left unset, only url is sent.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DHCPQuery", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/netconfig/DHCP/query";

        public RequestData() {
        }
    }

    /**
     * 用于接口请求结果返回的参数
     */
    public static class Response
            extends SaasApiResponse {
        /**
         * 定义Data
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Each of the five ResponseData fields missing from the reply stays null. data
                // itself stays null if Gson throws, because the exception is only printed.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String enable;
        public String ipaddr;
        public String gateway;
        public String netmask;
        public String dns;
    }

}
