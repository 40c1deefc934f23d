/*
 * Sends a device log entry, made of description, device id, version, title and file path, under
 * civil.misc.RecordDeviceLog. build serializes data to JSON, and the Response from createResponse
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.misc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class RecordDeviceLog extends CivilApiRequest {
    public static class RequestData {
        /**
         * All fields are strings, so any left null are omitted from the JSON body under Gson's
         * defaults.
         */
        public String desc;
        public String deviceId;
        public String version;
        public String title;
        public String filePath;
    }

    public static class ResponseData {
        /**
         * The reply is bound to this single int field _nouse, which reads 0 when the key is
         * absent.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.RecordDeviceLog", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new RecordDeviceLog.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null on a new
                // Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
