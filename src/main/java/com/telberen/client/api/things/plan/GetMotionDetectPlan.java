/*
 * Reads the motion-detection plan of one device channel through the SaaS API. The constructor
 * creates an empty RequestData, and the caller fills deviceId and channelId before calling
 * build(). build() serializes data with Gson and passes that JSON, the method name and a fixed
 * code to buildSaasApi, returning its result. createResponse supplies a Response whose parseData
 * maps the reply JSON onto ResponseData, which is a list of time rules.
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
public class GetMotionDetectPlan extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public GetMotionDetectPlan() {
        super();
        // Creating data here lets callers assign fields straight after construction; without it,
        // build() would serialize null instead of an object.
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Serializes data at call time, so fields set after build() are not sent unless build()
        // runs again. Gson leaves out null fields, so an unset channelId is absent from the JSON.
        return buildSaasApi("things.plan.GetMotionDetectPlan", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new GetMotionDetectPlan.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;//设备Id
        public String channelId;//设备的默认通道
    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {

        public static class RulesElement {


            public String beginTime;//开始时间,普通格式:yyyy-MM-dd HH:mm:ss,UTC格式:yyyyMMddHHmmss


            public String endTime;//结束时间,普通格式:yyyy-MM-dd HH:mm:ss,UTC格式:yyyyMMddHHmmss


            public String period;//[0]:表示计划开启，[1]表示计划关闭，[]表示计划时间无效

        }

        /**
         * Initialized so that a reply without a rules key leaves an empty list rather than null.
         */
        public List<RulesElement> rules = new ArrayList<>();

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Goes through the JSONObject's text form. On a JsonParseException the stack trace
                // is printed and data stays null, as it was in the freshly created Response.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
