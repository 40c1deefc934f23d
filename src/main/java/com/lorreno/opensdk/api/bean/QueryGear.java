/*
 * Asks for gear values of a device channel. build serializes RequestData under the name
 * "queryGear". The Response from createResponse maps the reply onto ResponseData, a list of
 * GearElement pairs, each holding a type name and an int value.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryGear extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId = "";

        public String channelId = "";

        /**
         * Unlike the single-string fields around it, type holds a list of strings; it starts empty
         * rather than null.
         */
        public List<String> type = new ArrayList<String>();

        public String token = "";

    }

    public static class ResponseData {
        public List<GearElement> gear = new ArrayList<GearElement>();

        public static class GearElement {
            public int value;

            public String type = "";

        }

    }

    @Override
    public boolean build(int index) {
        return buildApi("queryGear", Utils.toJSONByBean(data), index, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            // Until this runs, data is null.
            data = Utils.toBeanByJSON(jsonData, ResponseData.class);
        }
    }
}
