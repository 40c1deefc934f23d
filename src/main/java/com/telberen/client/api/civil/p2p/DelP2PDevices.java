/*
 * Deletes devices by sending a list of strings under civil.p2p.DelP2PDevices. build serializes
 * data to JSON, and createResponse supplies the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.p2p;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DelP2PDevices extends CivilApiRequest {
    public static class RequestData {
        /**
         * Begins empty rather than null, so calling build without adding entries still sends
         * "devices":[] instead of dropping the key.
         */
        public List<String> devices = new ArrayList<>();
    }

    public static class ResponseData {
        /**
         * The reply is bound to _nouse alone, which reads 0 if absent.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.p2p.DelP2PDevices", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new DelP2PDevices.Response();
    }

    public static class Response extends CivilApiResponse {
        public DelP2PDevices.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null for a new
                // Response.
                data = gson.fromJson(jsonData.toString(), DelP2PDevices.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
