/*
 * Asks for the number of recordings on one device channel within a time window, filtered by type.
 * The caller fills data first. build turns data into JSON with Gson and hands it to buildSaasApi
 * under this operation name. The Response made by createResponse then copies the reply's recordNum
 * into ResponseData.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LocalRecordNumGet extends SaasApiRequest {

    public static class ResponseData {
        public String recordNum; /* 时间段内录像数量 */
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // recordNum is a String, so Gson stores a numeric count as its text: a reply value
                // of 12 becomes "12". If parsing fails, data remains null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public String beginTime;
            public String endTime;
            public String type; /* "type_plan","type_motion","type_alarm","type_other":others */
            public String localBeginTime;
            public String localEndTime;
        }

        public final String url = "/device/record/num/";
        public String deviceId;
        /**
         * channelId is a String here, so it is serialised quoted, as in "channelId":"1".
         */
        public String channelId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordNumGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
