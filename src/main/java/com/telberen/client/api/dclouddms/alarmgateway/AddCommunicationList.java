/*
 * Sends a request to the alarm gateway's addCommunicationList endpoint. The caller fills the
 * public data object first, because build reads it only when it is called. build serializes data
 * with Gson and passes the text to the inherited buildSaasApi. createResponse supplies a Response
 * whose parseData maps the reply JSON into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：添加联动列表
 */
public class AddCommunicationList extends NewSaasApiRequest {

    /**
     * Gson writes each non-null field under its own name and drops the null ones. The two event
     * lists start empty, so an untouched request still sends "smsEventType":[] and
     * "callEventType":[] rather than leaving them out.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String mobile;
        /**
         * 触发动作事件
         */
        public List<String> smsEventType = new ArrayList<String>();
        /**
         * 触发动作事件
         */
        public List<String> callEventType = new ArrayList<String>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped, the stack trace is printed and the exception is
                // swallowed, so data keeps its previous value, which is null on a fresh Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 联动返回参数
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/deviceOperate/addCommunicationList", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
