/*
 * Queries a hub before an AP is added, via alarmhub/queryInfo/getAddApInfo. build() serializes the
 * request with Gson for buildCivilApi. Response maps the reply onto ResponseData, which reports
 * whether the AP exists, its version and status, and upgrade details.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 添加AP前期查询
public class GetAddApInfo extends CivilApiRequest2 {

    public RequestData data;

    public GetAddApInfo() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String sn;
    }

    public static class ResponseData {

        public String appId;

        /**
         * Gson matches the JSON key isExist by field name, and a missing key leaves the field
         * false; the same holds for canBeUpgrade below.
         */
        public boolean isExist;
        public String apVersion;
        public int apStatus;
        public String apEnable;
        public boolean canBeUpgrade;
        public String upgradeVersion;
        public String upgradeDescription;
        public String upgradeUrl;

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/queryInfo/getAddApInfo", body);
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
                // On a parse error the trace is printed and data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
