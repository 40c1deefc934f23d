/*
 * Sends a "things.control.SetZoomFocus" request built from the Gson JSON of data. It reads the
 * current zoom value back into Response.data. The caller fills the request fields before build,
 * which reads them only at that moment.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetZoomFocus extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.control.SetZoomFocus",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        /**
         * Gson leaves this key out of the JSON when it is null, as it does for the other String
         * fields.
         */
        public String type;
        /**
         * Goes out as a JSON number, and as 0.0 if never set.
         */
        public double zoomFocus; // 放大倍数缩小倍数值
    }

    public static class ResponseData {
        public double zoomFocus; // 当前倍数值
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // Gson matches keys to field names exactly as written, so a reply without a
                // zoomFocus key leaves the value at 0.0. A parse error is printed and swallowed,
                // which leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
