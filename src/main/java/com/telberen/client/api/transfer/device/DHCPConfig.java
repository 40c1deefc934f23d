/*
 * Pushes DHCP network settings to a device. The caller sets deviceId and the Content strings
 * enable, ipaddr, gateway, netmask and dns. build serializes this RequestData with Gson, url
 * included, and passes it to buildSaasApi. createResponse returns a Response whose parseData keeps
 * nothing from the reply except _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DHCPConfig extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DHCPConfig() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // All five Content values are strings. A value such as "1" for enable is therefore sent as
        // the JSON string "1", not as a number, and any of the five left null is omitted.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DHCPConfig", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*变化参数部分*/
        public RequestData.Content content;

        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/netconfig/DHCP/config";

        public RequestData() {
            // Content exists as soon as the request is built, so data.content.ipaddr and the other
            // fields can be assigned right away.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 使能
             */
            public String enable;
            /**
             * IP
             */
            public String ipaddr;
            /**
             * 网关
             */
            public String gateway;
            /**
             * 子网掩码
             */
            public String netmask;
            /**
             * DNS服务器
             */
            public String dns;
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
                // Only _nouse is kept from the reply. A JsonParseException is printed and leaves
                // data null on a fresh Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

}
