/*
 * Builds the alarm-hub deviceOperate/addCommunicationList call. build() turns the whole request
 * object, data included, into a Gson JSON body and hands it with the path to buildCivilApi.
 * createResponse() supplies the Response whose parseData maps the reply JSON onto ResponseData,
 * whose only field is _nouse.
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

// 添加通信列表
public class AddCommunicationList extends CivilApiRequest2 {

    /**
     * Filled in by the caller before build(); because the whole request is serialized, these
     * fields appear under a "data" key in the body.
     */
    public RequestData data;

    public AddCommunicationList() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;

        public List<String> smsEventType;
        public List<String> callEventType;
        public String mobile;

        /**
         * Both event-type lists start empty, so an untouched list is sent as []. Gson drops null
         * fields by default, so a null list would be left out of the body instead.
         */
        public RequestData() {
            smsEventType = new ArrayList<>();
            callEventType = new ArrayList<>();
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/deviceOperate/addCommunicationList", body);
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
                // A JsonParseException is only printed, which leaves data null on a freshly
                // created Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
