/*
 * Reads a device's network access type through the "/device/into-network/query" path. build()
 * sends only deviceId and the fixed url, and the Response from createResponse() parses the reply
 * into one type string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class NetworkAccessTypeGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.NetworkAccessTypeGet",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Has no content object, so the body is only e.g.
     * {"deviceId":"d1","url":"/device/into-network/query"}.
     */
    public static class RequestData {
        public String deviceId;
        public final String url = "/device/into-network/query";

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A parse error is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Null when the reply has no type key.
         */
        public String type;
    }
}
