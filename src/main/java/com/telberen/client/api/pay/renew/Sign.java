/*
 * Sends "pay.renew.Sign" with period, device, channel, goods and amount fields, and reads back an
 * agreement string plus payData. The caller fills data and calls build, which passes data's Gson
 * JSON to buildSaasApi. The Response from createResponse parses the reply's data object into
 * ResponseData.
 */
package com.telberen.client.api.pay.renew;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Sign extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Null String fields drop out of the JSON, but goodsType is always written.
        return super.buildSaasApi("pay.renew.Sign",
                new Gson().toJson(this.data), "217731");
    }


    public static class RequestData {

        public String periodNumber;
        public String deviceId;
        public String channelId;
        /**
         * The only primitive in the request, so an unset value is sent as 0 rather than omitted.
         */
        public int goodsType;
        public String periodType;
        public String goodsId;
        /**
         * Sent as a string, so the caller controls its exact text, such as "9.90", and Gson
         * applies no number formatting.
         */
        public String amount;
    }

    public static class ResponseData {

        /**
         * Same String type as QuerySign.RequestData.agreement, so the value can be copied there
         * directly.
         */
        public String agreement;
        public String payData;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Failures are printed and swallowed, so data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
