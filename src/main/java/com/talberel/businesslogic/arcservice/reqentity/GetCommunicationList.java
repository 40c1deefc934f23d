package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Reads the communication list of an alarm hub (the alarm hub path of
 * dclouddms.alarmgatewayview.GetCommunicationList).
 */
public class GetCommunicationList extends CivilApiRequest2 {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("alarmhub/queryInfo/getCommunicationList", new Gson().toJson(data));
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
        return new GetCommunicationList.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                this.data = gson.fromJson(jsonData.toString(), GetCommunicationList.ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Empty unless the response has "mobiles". Each entry pairs one number with its own call
         * and SMS event-type lists, which also start empty.
         */
        public List<MobilesElement> mobiles = new ArrayList<>();
        public static class MobilesElement{
            public String mobile;
            public List<String> callEventType = new ArrayList<>();
            public List<String> smsEventType = new ArrayList<>();
        }
    }
}
