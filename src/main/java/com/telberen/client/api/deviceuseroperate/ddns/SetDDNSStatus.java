package com.telberen.client.api.deviceuseroperate.ddns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Writes one DDNS entry to a device, identified by the device id, name and password. `build()`
 * serializes `data` with Gson for `buildSaasApi`. The reply carries only a placeholder int.
 */
public class SetDDNSStatus extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String name;
        /**
         * Primitive fields are always serialized, so an unset `enable` goes out as false and an
         * unset `keepAlive` as 0. Unset Strings are omitted instead. Unlike the entries read by
         * `GetDDNSStatus`, there is no `port` or `emailAddress` here.
         */
        public boolean enable;
        public String userName;
        public String password;
        public String address;
        public String hostName;
        public String protocol;
        public int keepAlive;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.ddns.SetDDNSStatus", new Gson().toJson(data), "223403");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
