/*
 * Posts a scene-mode definition to alarmhub/deviceOperate/addMpScenseMode. The caller fills data,
 * and build() serializes the whole request with Gson into the body for buildCivilApi. The Response
 * from createResponse() maps the reply onto a ResponseData whose only field is _nouse.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 添加情景模式
public class AddScenseMode extends CivilApiRequest2 {

    public RequestData data;

    public AddScenseMode() {
        data = new RequestData();
    }


    public static class RequestData {
        public String  deviceId;
        public String  userId;
        public String  authUserId;

        public String  time;
        /**
         * The time settings use boxed Integer and Boolean. Any left null are omitted from the JSON
         * under Gson's default settings, instead of being sent as 0 or false.
         */
        public Integer timeRepeatDay;
        public Integer timeProfileId;
        public String  timeName;
        public Boolean timeEnable;

        public String  profileSceneId;
        public String  profileName;
        public List<Integer> profileAddress;
        public String  forceArming;

        public String  devUser;
        public String  devPassword;

        /**
         * profileAddress begins as an empty list, so it is sent as [] when no address is added.
         */
        public RequestData() {
            profileAddress = new ArrayList<>();
        }
    }

    public static class ResponseData {

        public int _nouse;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/addMpScenseMode", body);
    }

    @Override
    public com.telberen.ecloud.client.TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are only printed; data is then left null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
