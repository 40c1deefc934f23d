/*
 * Describes one SaaS API call. build serializes the public RequestData with Gson and passes it to
 * buildSaasApi with an endpoint path and a fixed code. createResponse supplies the Response, whose
 * parseData maps the returned JSON object onto ResponseData.
 */
package com.mm.android.sassmodule.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLightGlobalInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves null fields out by default, so RequestData fields that were never set are
        // not sent at all.
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getLightGlobalInfoAttenuationModeAreaArmMode", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetLightGlobalInfo.Response();
    }

    public static class RequestData {
        public String deviceId;
        public String userId;
        public String authUserId;
        public String devUser;
        public String devPassword;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // The whole object is mapped onto ResponseData. If parsing fails, the exception is
                // only printed and data stays null, so callers must check it before use.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultsElement> lightGlobalInfos = new ArrayList<>();
        public boolean systemStatusCheckEnable;
        public boolean attenuationMode;

        public static class ResultsElement {
            public boolean lightGlobalEnable;
        }
    }
}
