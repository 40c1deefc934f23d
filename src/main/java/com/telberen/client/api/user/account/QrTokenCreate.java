/*
 * Sends a time value under "user.account.QrTokenCreate" and decodes a qrToken and time from the
 * reply. build turns data into JSON, and the Response from createResponse maps the reply back.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QrTokenCreate extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * A long, so it is serialized even when unset, as {"time":0}.
         */
        public long time;
    }

    public static class ResponseData {
        public long time;
        /**
         * Null when the reply omits qrToken, and unreachable when a failed parse left data null.
         */
        public String qrToken;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject respData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(respData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.QrTokenCreate", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
