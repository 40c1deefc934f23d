/*
 * Works like GenerateRecordUrlById but uses civil.storage.GenerateRecordUrlByPath. It selects the
 * record by a recordPath string, which matches the recordPath field of the record listings,
 * instead of a numeric id. Gson reads the reply's url into ResponseData.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GenerateRecordUrlByPath extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Gson omits this while it is null, so leaving both recordPath and type unset sends {}.
         */
        public String recordPath;
        public String type;
    }

    public static class ResponseData {
        public String url;
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GenerateRecordUrlByPath",
                new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is caught and printed, and data is left null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
