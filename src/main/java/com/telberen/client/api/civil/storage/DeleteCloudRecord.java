/*
 * Sends civil.storage.DeleteCloudRecord, which names the records to remove for a device channel
 * and type. build() serializes data into the request body, and Response.parseData maps the reply
 * with Gson.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteCloudRecord extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;
        /**
         * This starts as an empty list, so it is sent as "recordId":[] until ids are added. Adding
         * 12L and then 15L gives "recordId":[12,15].
         */
        public List<Long> recordId = new ArrayList<>();
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        // A null channelId, deviceId or type is omitted from the JSON under Gson's default
        // settings. The result of buildCivilApi is returned as is.
        return this.buildCivilApi("civil.storage.DeleteCloudRecord",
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
                // If parsing throws JsonParseException, the trace goes to standard error and data
                // remains null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
