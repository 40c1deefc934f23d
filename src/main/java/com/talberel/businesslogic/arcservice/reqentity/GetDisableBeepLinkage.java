package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDisableBeepLinkage extends CivilApiRequest2 {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("alarmhub/queryInfo/getMpDisableBeepLinkage", new Gson().toJson(data));
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
        /**
         * Boxed, so leaving it null omits the key from the request body under default Gson
         * settings.
         */
        public Boolean speakerFeatures;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetDisableBeepLinkage.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                this.data = gson.fromJson(jsonData.toString(), GetDisableBeepLinkage.ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * These settings arrive as strings, not booleans. Only enable is a primitive boolean and
         * defaults to false when missing.
         */
        public String alarmSoundEnable;
        public String alarmSoundVolume;
        public boolean enable;
        public String replyDisplayTimes;
        public String soundTipsPlayEnable;
    }
}
