/*
 * Reads the hub's wired network settings: IP address, gateway, subnet mask, DNS list, MAC address
 * and the DHCP flag. build serializes the five String ids and credentials in data, skipping any
 * left null, and passes them with the endpoint path to buildSaasApi. The Response from
 * createResponse then binds the reply into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetWiredNetwork extends NewSaasApiRequest {
    public RequestData data;

    public GetWiredNetwork(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/net/getWiredNetwork", new Gson().toJson(this.data), "223495");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public  static class RequestData {
        /**
         * 设备ID
         */
        public String deviceId ;
        /**
         * 用户密码
         */
        public String devPassword ;
        /**
         * 用户名
         */
        public String devUser ;
        /**
         * 保险箱id
         */
        public String userId ;
        /**
         * 救援用户id
         */
        public String authUserId ;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        /**
         * parseData must receive a non-null object. Only JsonParseException is handled: its trace
         * is printed and data stays null on a new Response.
         */
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every address field is text. dnsServers holds one String per server and stays an empty list
     * if the reply omits it; a missing dhcpEnable reads as false.
     */
    public static class ResponseData {
        /**
         *  dns服务器的ip信息
         */
        public List<String> dnsServers = new ArrayList<String>();

        /**
         * 动态分配（0:手动  1:动态）
         */
        public boolean dhcpEnable;
        /**
         * 默认网关
         */
        public String defaultGateway;
        /**
         * mac地址
         */
        public String physicalAddress;
        /**
         * 子网掩码
         */
        public String subnetMask;
        /**
         * ip地址
         */
        public String ipAddress;

        
    }
}
