/*
 * Builds the "civil.share.CreateDevShareStrategy" call from a device, a channel, a strategy and a
 * share count. It reads back orderInfo and orderId. build() serializes the public data field with
 * Gson, and parseData in the returned Response maps the reply.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CreateDevShareStrategy extends CivilApiRequest {
    public static class RequestData {
        /**
         * Under Gson's default settings, an unset (null) String such as deviceId or thirdPay is
         * left out of the JSON. strategyId and shareNum are always written, as 0 when unset.
         */
        public String deviceId;
        public String channelId;
        public long strategyId;
        public int shareNum;
        public String thirdPay;
    }
    
    public static class ResponseData {
        /**
         * Both values are kept as the raw strings from the reply. QueryShareStrategyOrderState in
         * this package takes a String orderId.
         */
        public String orderInfo;
        public String orderId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public CreateDevShareStrategy() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildCivilApi("civil.share.CreateDevShareStrategy", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data;
}
