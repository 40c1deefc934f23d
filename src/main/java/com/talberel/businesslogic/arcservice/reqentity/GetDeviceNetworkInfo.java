package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceNetworkInfo extends CivilApiRequest2 {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildCivilApi("alarmhub/net/getDeviceNetworkInfo", new Gson().toJson(data));
    }

    public static class RequestData{
        /**
         * Only the device id is sent; this request carries no credentials.
         */
        public String deviceId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDeviceNetworkInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetDeviceNetworkInfo.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        public String defaultGateway;
        /**
         * Boxed, so null means the key was absent rather than DHCP off.
         */
        public Boolean dhcpEnable;
        public List<String> dnsServers = new ArrayList<>();
        /**
         * Gson matches this exact key, iPAddress; any other spelling would leave it null.
         */
        public String iPAddress;
        public String name;
        public String physicalAddress;
        public String subnetMask;
    }
}
