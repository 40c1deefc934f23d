/*
 * Queries the preparation lists of one device channel. build serializes data with Gson into the
 * request body, carrying the url constant, deviceId and content.channelId together.
 * Response.parseData then maps the reply onto ResponseData. Set data before calling build, since
 * the JSON is taken at that call.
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

public class PreparationGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.PreparationGet",
                new Gson().toJson(data),"223939");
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
                // Gson has no reader for org.json types, so the reply is passed in as text. On a
                // parse error the trace is printed and data stays null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<String> preparations = new ArrayList<>();
        public List<String> selected = new ArrayList<>();
    }

    public static class RequestData {
        public final String url = "/device/preparation/query";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String channelId;
        }
    }
}
