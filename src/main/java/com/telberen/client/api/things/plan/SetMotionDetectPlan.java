/*
 * Sends a motion-detection plan for a device channel through the SaaS API. The caller fills data
 * with deviceId, channelId and a rules list of begin time, end time and period entries, then calls
 * build(). build() serializes data with Gson and hands it to buildSaasApi together with the method
 * name and a fixed code. The reply is parsed by Response.parseData into a ResponseData that holds
 * no plan values.
 */
package com.telberen.client.api.things.plan;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class SetMotionDetectPlan extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public SetMotionDetectPlan() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Each RulesElement becomes one JSON object in a rules array. An empty list is sent as []
        // rather than left out, because the list is non-null.
        return buildSaasApi("things.plan.SetMotionDetectPlan", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new SetMotionDetectPlan.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;//设备Id
        public String channelId;//设备的默认通道

        public static class RulesElement {


            public String beginTime;//开始时间,普通格式:yyyy-MM-dd HH:mm:ss,UTC格式:yyyyMMddHHmmss


            public String endTime;//结束时间,普通格式:yyyy-MM-dd HH:mm:ss,UTC格式:yyyyMMddHHmmss


            public String period;//[0]:表示计划开启，[1]表示计划关闭，[]表示计划时间无效

        }

        /**
         * Add elements to this list rather than setting it to null. With default Gson settings, a
         * null list would be dropped from the JSON entirely.
         */
        public List<RulesElement> rules = new ArrayList<>();
    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * This is the only field, so Gson ignores every other key in the reply. The parsed data
         * therefore holds nothing unless the reply carries an _nouse key.
         */
        public int _nouse;
    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
