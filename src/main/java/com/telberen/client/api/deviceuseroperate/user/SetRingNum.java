/*
 * Builds the "deviceuseroperate.user.SetRingNum" SaaS call. It sends a small bell id with an
 * index, a name and a ring number, and reads the reply into a placeholder ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetRingNum extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.user.SetRingNum", new Gson().toJson(data), "224486");
    }

    public static class RequestData {
        public String smallBellId;
        /**
         * bellIndex and ringNumber are ints and are always serialized, as 0 when unset.
         * smallBellId and bellName are dropped when null.
         */
        public int bellIndex;
        public String bellName;
        public int ringNumber;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, and data stays null on a fresh
                // Response.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
