/*
 * Reads the scene (arming) modes configured on a gateway: build turns RequestData into JSON with
 * Gson and passes it with the method id and api number 220452 to buildSaasApi, and the Response
 * created by createResponse parses the reply into a list of ResultsElement entries.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @desc api#220452 获取情景模式<br>
 *       ID : dclouddms.alarmgatewayview.GetScenseMode <br>
 */
public class GetScenseMode extends SaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Only a JsonParseException is caught and its stack trace printed, so callers must
                // expect data to be null when the reply does not fit ResponseData.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Starts as an empty list, so a reply without "results" leaves an empty list rather than
         * null.
         */
        public List <ResultsElement> results = new ArrayList <ResultsElement>();


        public static class ResultsElement {
            public boolean forceArming; // 是否允许故障强制布防
            public String time; // 设备触发布防的时间
            public String profileSceneId; // 子配置文件ID
            public boolean timeEnable; // 是否启用该情景模式
            public List <Integer> profileAddress = new ArrayList <Integer>(); // 子配置文件地址
            public String timeName; // 情景所使用的布防轮廓名称
             public String profileName; // 情景模式名称
             public int timeProfileId; // 情景模式id
           public List <String> profileAddressName = new ArrayList <String>(); // 布防轮廓名称列表
            /**
             * Held as the raw integer from the reply; this class does not split it into days.
             */
            public int timeRepeatDay; // 重复星期掩码
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves out null fields by default, so any of the five ids left unset is not sent at
        // all.
        String bizContent = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgatewayview.GetScenseMode", bizContent, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String authUserId;
        public String devUser;
        public String devPassword;
        public String userId;
    }
}
