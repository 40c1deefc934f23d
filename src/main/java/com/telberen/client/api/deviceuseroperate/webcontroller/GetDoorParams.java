/*
 * Fetches the door list of one device. Callers set the device id, name and password in data, and
 * build() serializes them with Gson for buildSaasApi. Response.parseData maps the reply into a
 * list of door index and name pairs.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取门锁名称
 */
public class GetDoorParams extends SaasApiRequest {
    public RequestData data;

    public GetDoorParams() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson leaves out null String fields by default, so any credential left unset is absent
        // from the JSON rather than sent as null.
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.GetDoorParams", jsonString, "223033");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; //设备id
        public String devName;//设备名称
        public String devPassword;//设备密码
    }

    public static class Response extends SaasApiResponse{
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
    public static class ResponseData {
        public List<ResultElement> result;
        /**
         * Gson calls this no-arg constructor before filling fields, so a reply with no result key
         * yields an empty list instead of null.
         */
        public ResponseData() {
            result = new ArrayList<>();
        }
        public static class ResultElement {
            public int doorIndex;//门序号(编码)
            public String name;//门名称
        }
    }
}
