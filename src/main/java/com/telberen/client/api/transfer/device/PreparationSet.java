/*
 * Sends a new selection of preparations for one device channel. build uses Gson to serialize the
 * url constant, deviceId, channelId and the selecting list into one body. The reply is parsed into
 * a ResponseData that holds a single int field.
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

public class PreparationSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.PreparationSet",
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
                // A parse failure is printed and leaves data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/preparation/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String channelId;
            /**
             * The list starts empty, so a build with nothing added sends an empty JSON array. Gson
             * writes the strings in list order.
             */
            public List<String> selecting = new ArrayList<>();
        }
    }
}
