/*
 * Builds a request that sets a device's indicator light switches as a list of booleans and reads
 * the reply. build() serializes data with Gson and hands it with an endpoint path and a fixed
 * version to the inherited buildSaasApi; createResponse() supplies the Response that maps the
 * reply.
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

public class UpdateLightGlobal extends NewSaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public List<Boolean> enables;   // 指示灯开关
        public String userId;

        /**
         * The list starts empty, so Gson sends "enables":[] until a caller adds values; entries go
         * out in list order, so adding true then false yields [true,false].
         */
        public RequestData() {
            enables = new ArrayList<>();
        }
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

    public UpdateLightGlobal() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/updateMpLightGlobal", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateLightGlobal.Response();
    }
}
