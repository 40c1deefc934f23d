/*
 * Queries the continuous-recording time of one channel. The body made in build holds the url
 * constant, deviceId and the chan and sn strings from content. The reply's values are mapped into
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecordContinueGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RecordContinueGet",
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
                // Failed parsing prints the trace and keeps data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson leaves recordTime at 0 when the reply has no such key. maxTimeArray stays empty because
     * the field initializer runs through the default constructor.
     */
    public static class ResponseData {
        // 当前录像时间
        public int recordTime;
        // 支持的最大录像时间
        public List<Integer> maxTimeArray = new ArrayList<>();
    }

    public static class RequestData {
        public final String url = "/device/record/continue/query";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String chan;
            public String sn;
        }
    }
}
