/*
 * Queries a device channel's alarm settings. build serializes RequestData under the name
 * "queryAlarmRange", and the Response from createResponse maps the returned JSON onto
 * ResponseData. Its int fields default to 0 and region to an empty string.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class QueryAlarmRange extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId = "";

        public String channelId = "";

        public String token = "";

    }

    public static class ResponseData {
        public int column;

        public int threshold;

        public int timeStab;

        public int sensitive;

        public String region = "";

        public int row;

        public int stall;

    }

    @Override
    public boolean build(int index) {
        // index goes to buildApi unchanged, together with the "T" argument that the other query
        // beans pass too.
        return buildApi("queryAlarmRange", Utils.toJSONByBean(data), index, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        /**
         * Stays null until parseData has run on this response.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = Utils.toBeanByJSON(jsonData, ResponseData.class);
        }
    }
}
