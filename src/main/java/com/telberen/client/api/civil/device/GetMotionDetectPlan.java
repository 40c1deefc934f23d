/*
 * Reads the motion detection schedule of one device channel through
 * civil.device.GetMotionDetectPlan. The request names the device and an int channel. Gson binds
 * the reply into a rules list, one RulesElement per rule object, each holding its time range and
 * period as raw strings.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取移动侦测计划
 */
public class GetMotionDetectPlan extends CivilApiRequest {
    public RequestData data;

    public GetMotionDetectPlan() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * 设备ID,必选
         */
        public String deviceId;
        
        /**
         * 通道ID,必选
         */
        public int channelId;

    }

    @Override
    public boolean build() {
        // channelId is an int and is sent as 0 when unset; a null deviceId is dropped from the
        // JSON.
        return buildCivilApi("civil.device.GetMotionDetectPlan", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<RulesElement> rules = new ArrayList<RulesElement>();
        /**
         * beginTime, endTime and period stay exactly as received as strings; nothing here parses
         * them into times or dates.
         */
        public static class RulesElement {
            /**
             * 开始节点,必选
             */
            public String beginTime;
            
            /**
             * 结束节点,必选
             */
            public String endTime;
            
            /**
             * 录像日历,必选
             */
            public String period;

        }
    }
}
