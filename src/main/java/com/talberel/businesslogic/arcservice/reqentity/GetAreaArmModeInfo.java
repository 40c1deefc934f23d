package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request for an alarm hub path. build() serializes data with Gson, so each RequestData field name
 * is sent as a JSON key and must not be renamed.
 */
public class GetAreaArmModeInfo extends CivilApiRequest2 {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Gson omits null fields by default, so any RequestData field left unset is absent from
        // the body.
        return buildCivilApi("alarmhub/queryInfo/getAreaArmModeInfo", new Gson().toJson(data));
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAreaArmModeInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetAreaArmModeInfo.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            // On a JsonParseException the assignment never runs, so data stays null for a fresh
            // Response; callers must null-check it.
            try {
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Primitive, so a missing key reads as false.
         */
        public boolean systemStatusCheckEnable;
    }
}
