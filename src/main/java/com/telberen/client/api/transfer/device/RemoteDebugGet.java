/*
 * Queries a device's remote debug state, returned as the four strings debug, level, log and
 * logCloud. RequestData has no content object, so build serializes only the url constant and
 * deviceId.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDebugGet extends SaasApiRequest {
    public RemoteDebugGet.RequestData data = new RemoteDebugGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RemoteDebugGet",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // A parse failure prints the trace and leaves data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Each field is a String, so a key missing from the reply leaves that field null.
         */
        public String debug;
        public String level;
        public String log;
        public String logCloud;
    }

    /**
     * Gson writes url even though it is final, because by default it skips only static and
     * transient fields.
     */
    public static class RequestData {
        public final String url = "/device/remotedebug/query";
        public String deviceId;
    }
}
