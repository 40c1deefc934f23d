/*
 * Sends a request that adds a scene-mode entry on an alarm gateway, naming the call with a dotted
 * method string rather than a path. build turns data into JSON with Gson and gives it to the
 * inherited buildSaasApi. The reply is mapped into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：添加场景列表
 */
public class AddScenseMode extends SaasApiRequest {

    /**
     * timeEnable, timeRepeatDay and timeProfileId are boxed, so Gson leaves them out while null,
     * and the strings behave the same way. For example, setting only profileName gives
     * {"profileName":"Away","profileAddress":[]}.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String profileSceneId;
        /**
         * 场景模式名
         */
        public String profileName;
        /**
         * 场景模式状态
         */
        public String forceArming;
        /**
         * 场景模式是否开启
         */
        public Boolean timeEnable;
        /**
         * profileAddress is sent as a JSON array of integers and starts empty, so it is always
         * present in the body.
         */
        public List<Integer> profileAddress = new ArrayList<Integer>();
        /**
         * 场景时间名
         */
        public String timeName;
        /**
         * 场景时间
         */
        public String time;
        /**
         * 重复执行方式
         */
        public Integer timeRepeatDay;
        /**
         * 有效的时间段id
         */
        public Integer timeProfileId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null on a fresh
                // Response, so callers must check data before reading it.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * _nouse is a primitive int and stays 0 unless the reply carries a key with exactly that name.
     */
    public static class ResponseData {
        /**
         * 场景编辑返回参数
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        String body = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgateway.AddScenseMode", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
