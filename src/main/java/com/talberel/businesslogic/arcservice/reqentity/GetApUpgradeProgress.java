/*
 * Reads the progress of an AP upgrade through alarmhub/queryInfo/getApUpgradeProgress. build()
 * serializes the request with Gson for buildCivilApi. Response parses the reply into ResponseData
 * with percent, status and version.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 获取AP升级进度
public class GetApUpgradeProgress extends CivilApiRequest2 {

    public RequestData data;

    public GetApUpgradeProgress() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String sn;
    }

    public static class ResponseData {

        /**
         * percent is kept as a String. Gson accepts a JSON number here and stores its text, so 42
         * arrives as "42".
         */
        public String percent;
        public String status;
        public String version;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/queryInfo/getApUpgradeProgress", body);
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
                // A JsonParseException is printed and swallowed, so data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
