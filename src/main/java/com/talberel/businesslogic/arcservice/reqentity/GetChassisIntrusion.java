package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import org.json.JSONObject;

public class GetChassisIntrusion extends CivilApiRequest2 {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildCivilApi("alarmhub/queryInfo/getMpChassisIntrusion", new Gson().toJson(data));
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
        return new GetChassisIntrusion.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetChassisIntrusion.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A mismatch between payload and ResponseData is printed, not rethrown; data then
                // stays null.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Both flags are primitives, so a key the response omits reads as false, indistinguishable
     * from an explicit false.
     */
    public static class ResponseData{
        public boolean alarmBellEnable;
        public boolean disarmLinkageAlarmBellEnable;
    }
}
