/*
 * Sends a record configuration for one device's channels and reads back an acknowledgement. The
 * caller fills the public data field with the device id, the linkage, pre-record and length
 * settings, and a channel list. build serialises that whole tree with Gson and passes it to
 * buildSaasApi under this operation name. The Response made by createResponse maps the returned
 * JSON onto ResponseData.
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

public class CloudRecordParamSet extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // If Gson throws JsonParseException, the trace is printed and data stays null, so
                // readers of Response must null-check it.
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

            public int linkageMode;
            public int preRecord;
            public int maxRecordLength;
            public int durationTime;
            public List<ChannelsElement> channels = new ArrayList<>();
        }

        /**
         * Gson also writes final instance fields, so the body carries "url" beside deviceId and
         * content. A null deviceId is left out, because Gson skips null fields by default.
         */
        public final String url = "/device/media/config";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.CloudRecordParamSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
