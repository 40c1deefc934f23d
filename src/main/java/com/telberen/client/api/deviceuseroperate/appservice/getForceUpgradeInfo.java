/*
 * Asks whether the app at `currentVersion` of `appType` must upgrade. `build()` serializes those
 * two Strings and passes them to `buildSaasApi` with this call's own code string. The reply is
 * mapped into `ResponseData`.
 */
package com.telberen.client.api.deviceuseroperate.appservice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class getForceUpgradeInfo extends SaasApiRequest {
    public static class RequestData {
        public String currentVersion;
        public String appType;
    }

    public static class ResponseData {
        /**
         * These numeric fields stay 0 when their keys are missing from the reply, because Gson
         * only overwrites fields it finds.
         */
        public int forceUpgrade;
        public String latestVersion;
        public long effectiveTime;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.appservice.getForceUpgradeInfo", new Gson().toJson(data), "223735");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
