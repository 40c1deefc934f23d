/*
 * Sets a device's clock from a formatted time string. The caller sets data.deviceId and
 * data.content.time. build emits data as Gson JSON for buildSaasApi. The Response from
 * createResponse maps the acknowledgement onto ResponseData.
 */
package com.telberen.client.api.transfer.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeSet extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // A JsonParseException is printed and leaves data null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            /**
             * The string is sent exactly as given. A value in another layout is not caught by this
             * class.
             */
            public String time; /* Format: yyyy/MM/dd HH:mm:ss */
        }

        public final String url = "/device/time/config";
        public String deviceId;
        /**
         * Serialised as a nested object, {"content":{"time":...}}, and omitted if time is null.
         */
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.time.TimeSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
