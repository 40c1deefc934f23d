/*
 * Edits one user record on an alarm device: callers set the user's attributes on data, build sends
 * them as Gson JSON to alarmhub/deviceOperate/modifyUser, and the Response from createResponse
 * reads back a single result flag. The keys here are lower camel case, unlike the capitalised keys
 * GetUserInfoAll reads, so a user read there has to be copied field by field.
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

public class ModifyUser extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
        public String id;
        public String name;
        public String userType;
        public String password;
        public String duressPassword;
        /**
         * The list fields start empty, so Gson sends them as [] when left untouched rather than
         * omitting them.
         */
        public List<String> card = new ArrayList<>();
        public List<String> authorityList = new ArrayList<>();
        /**
         * Boxed so that an unset number is left out of the body instead of being sent as 0.
         */
        public Integer userNumber;
        public List<Integer> subSystems = new ArrayList<>();
        public String group;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public boolean result;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/modifyUser",
                new Gson().toJson(data), "225033");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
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
