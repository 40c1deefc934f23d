/*
 * Fetches every user stored on an alarm device: build serialises the public data fields with Gson
 * into the body for alarmhub/queryInfo/getUserInfoAll, and the Response that createResponse
 * supplies maps the reply's result array onto ResultElement objects.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserInfoAll extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {

        /**
         * Gson matches JSON keys to field names exactly, so these capitalised names must equal the
         * reply's keys letter for letter; a missing list key leaves that list empty.
         */
        public static class ResultElement {
            public String Group;
            public String Id;
            public String Name;
            public boolean Own;
            public String Password;
            public String DuressPassword;
            public List<String> Card = new ArrayList<>();
            public List<String> AuthorityList = new ArrayList<>();
            public int UserNumber;
            public List<Integer> SubSystems = new ArrayList<>();
            public String Status;
            public String UserType;
            public String Reserved;
        }
        public List<ResultElement> result = new ArrayList<>();
    }

    @Override
    public boolean build() {
        // Gson omits null String fields by default, so identifiers left unset are not sent at all.
        return super.buildSaasApi("alarmhub/queryInfo/getUserInfoAll",
                new Gson().toJson(data), "225033");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, which leaves data null for callers to
                // check before reading result.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
