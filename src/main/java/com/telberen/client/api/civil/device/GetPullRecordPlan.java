/*
 * Reads the resource pull plan of a device channel via civil.device.GetPullRecordPlan. Gson binds
 * the reply into a rules list plus two top-level ints, upstream and limitTime. Each rule carries
 * its pull time, type, stream and time window.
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
 * 获取设备资源拉取策略
 */
public class GetPullRecordPlan extends CivilApiRequest {
    public RequestData data;

    public GetPullRecordPlan() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * 设备ID,必传
         */
        public String deviceId;
        
        /**
         * 通道ID,必传
         */
        public String channelId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPullRecordPlan", new Gson().toJson(data));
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
                // A failed bind prints the trace and leaves data null, so the whole plan is lost,
                // not only one rule.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public List<RulesElement> rules = new ArrayList<RulesElement>();
        /**
         * upstream and limitTime sit beside rules at the top level of the reply and read as 0 when
         * their keys are missing.
         */
        public int upstream;
        public int limitTime;
        /**
         * Time values stay as received strings; type and stream are ints and read as 0 when a rule
         * omits them.
         */
        public static class RulesElement {
            /**
             * pullTime节点
             */
            public String pullTime;
            
            /**
             * pullTime节点,链接类型
             */
            public int type;
            
            /**
             * 码流类型
             */
            public int stream;
            
            /**
             * 开始节点
             */
            public String beginTime;
            
            /**
             * 结束节点
             */
            public String endTime;
            
            
            //节点日历
            public String period;
            

        }
    }
}
