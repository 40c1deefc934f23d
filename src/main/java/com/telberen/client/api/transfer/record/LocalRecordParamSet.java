/*
 * Writes the local recording stream choice for each listed channel of a device. The caller adds
 * ChannelsElement entries to data.content.channels. build emits data as Gson JSON to buildSaasApi.
 * The Response's parseData maps the reply onto a ResponseData holding one int field.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordParamSet extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // A JsonParseException is only printed, and data is left null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public static class ChannelsElement {
                public String streamType; /* 主码流:"main", 子码流"sub" */
                public int channelId;
            }

            /**
             * Each element becomes an object such as {"streamType":"sub","channelId":1}. An
             * element whose streamType is null is written without that key.
             */
            public List<ChannelsElement> channels = new ArrayList<>();
        }

        public final String url = "/device/local/record/media/config";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordParamSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
