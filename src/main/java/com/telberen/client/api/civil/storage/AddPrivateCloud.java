/*
 * Sends the civil.storage.AddPrivateCloud call. Callers fill the two device id strings in data,
 * and build() serializes them to a JSON body. The Response made by createResponse() then maps the
 * returned JSON object onto ResponseData through Gson.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddPrivateCloud extends CivilApiRequest {
    /**
     * This is created up front so callers can assign its fields directly, and each run of build()
     * reads its current values.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        public String ipcDeviceId;
        public String ihgDeviceId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        // Gson leaves out String fields that are null, so setting only ipcDeviceId to "a" gives
        // {"ipcDeviceId":"a"}. The boolean from buildCivilApi is passed back unchanged.
        return this.buildCivilApi("civil.storage.AddPrivateCloud",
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
                // On a JsonParseException the stack trace is printed and data stays null for a
                // fresh Response, so check it before use.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
