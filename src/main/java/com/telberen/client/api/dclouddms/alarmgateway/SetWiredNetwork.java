/*
 * Builds a request that sends wired network settings for one device and reads the reply. A caller
 * fills the public data fields, build() serializes them with Gson and hands the endpoint path,
 * body and a fixed version string to the inherited buildSaasApi, and createResponse() supplies the
 * Response whose parseData maps the reply.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.List;

import org.json.JSONObject;

public class SetWiredNetwork extends NewSaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public String defaultGateway;       // 默认网关
        public String devPassword;
        public String devUser;
        public String deviceId;
        /**
         * Boxed so it can stay null; new Gson() leaves null fields out of the body, so only the
         * settings a caller sets are sent.
         */
        public Boolean dhcpEnable;           // dhcp开关
        /**
         * No list is created here, so unless a caller assigns one, dnsServers is null and left out
         * of the JSON.
         */
        public List<String> dnsServers;  // dns
        public String ipAddress;   // ip地址
        public String physicalAddress;      // 物理地址
        public String subnetMask;           // 子网掩码
        public String userId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public RequestData data = new RequestData();

    public SetWiredNetwork() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/net/setWiredNetwork", new Gson().toJson(data), "223494");
    }

    @Override
    public TelberenResponse createResponse() {
        return new SetWiredNetwork.Response();
    }
}
