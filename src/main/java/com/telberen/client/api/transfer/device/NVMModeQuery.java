/*
 * Reads the current NVM mode and the list of modes for a channel of a target device. The caller
 * sets chan and sn in content, build() serializes the request with the fixed url, and Response
 * parses the reply into mode and modes.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NVMModeQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.NVMModeQuery",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/NVM/mode/query";

        /**
         * Present even when chan and sn are null, in which case it is sent as {}.
         */
        public Content content = new Content();

        public static class Content {
            public String chan;
            public String sn;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Parsing failures are printed and swallowed, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * A single string read as sent; it is not looked up in modes.
         */
        public String mode;
        /**
         * An empty list when the reply has no modes key, so iterating it needs no null check.
         */
        public List<String> modes = new ArrayList<String>();
    }
}
