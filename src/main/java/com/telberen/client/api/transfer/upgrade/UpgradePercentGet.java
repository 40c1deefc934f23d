/*
 * Reads upgrade progress for a device using deviceId alone; no sn is sent. build turns data into
 * Gson JSON for buildSaasApi. parseData fills ResponseData with status, percent and version, all
 * kept as strings.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpgradePercentGet extends SaasApiRequest {

    public static class ResponseData {
        /* 0:使用最新包,1:升级中,2:升级成功, 3:升级失败 */
        public String status;
        /**
         * A numeric percent such as 80 arrives as the text "80". The status codes listed above are
         * strings too, e.g. "2".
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
                // On JsonParseException, data remains null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public final String url = "/device/upgrade/process";
        /**
         * Left null, deviceId is dropped from the JSON, and the body holds only the url.
         */
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.upgrade.UpgradePercentGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
