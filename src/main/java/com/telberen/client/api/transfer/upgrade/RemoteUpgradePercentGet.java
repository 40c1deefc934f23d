/*
 * Reads the progress of a device upgrade identified by deviceId and content.sn. build serialises
 * data with Gson for buildSaasApi. parseData fills ResponseData with status, percent and version.
 * Each call to createResponse makes a fresh Response, so every poll yields its own data.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteUpgradePercentGet extends SaasApiRequest {

    public static class ResponseData {
        /* 0:使用最新包,1:升级中,2:升级成功, 3:升级失败 */
        public String status;
        /**
         * These fields are Strings. A numeric reply such as 45 is stored by Gson as "45" and must
         * be parsed before any arithmetic.
         */
        public String percent; /* 升级百分比" */
        public String version; /* 升级包版本" */
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // If parsing throws JsonParseException, data is null and no status is available.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public String sn;
        }

        public final String url = "/device/access/device/upgrade/process";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.upgrade.RemoteUpgradePercentGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
