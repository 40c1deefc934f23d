/*
 * Sends a doorbell music setting for a device. build serializes RequestData under the name
 * "setDoorbellMusic", including index and playTimes, which default to 0. createResponse supplies
 * the Response that parseData fills.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class SetDoorbellMusic extends BaseRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId = "";

        public String token = "";

        public String relateType = "";

        public String channelId = "";

        public String play = "";

        public int index;

        public int playTimes;

    }

    public static class ResponseData {
        /**
         * _nouse is the only field, so the parsed ResponseData carries nothing beyond that single
         * int.
         */
        public int _nouse;

    }

    @Override
    public boolean build(int index) {
        // The parameter index is the build index, not RequestData.index.
        return buildApi("setDoorbellMusic", Utils.toJSONByBean(data), index, "T");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = Utils.toBeanByJSON(jsonData, ResponseData.class);
        }
    }
}
