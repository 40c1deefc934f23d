/*
 * Requests "user.account.QrTokenUpdate" with no real input and decodes a time and qrToken, the
 * same reply shape as QrTokenCreate. build serializes data, and createResponse supplies the
 * parser.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QrTokenUpdate extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * The command JSON is always {"_nouse":0}, because Gson serializes this unset int and the
         * class has no other field.
         */
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * A JSON value with a fraction, such as 1.5, fails the long read, and data is left null.
         */
        public long time;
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
        return buildSaasApi("user.account.QrTokenUpdate", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
