/*
 * Sends civil.storage.DeletePrivateCloud with the same pair of device id strings that
 * AddPrivateCloud takes. build() serializes data, and the Response from createResponse() maps the
 * reply with Gson.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeletePrivateCloud extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String ipcDeviceId;
        public String ihgDeviceId;
    }

    public static class ResponseData {
        /**
         * This is the only field of ResponseData. Gson sets it from a _nouse key if the reply has
         * one and otherwise leaves it at 0.
         */
        public int _nouse;
    }

    @Override
    public boolean build() {
        // Fields left null are not written, so a request with neither id set sends {}.
        return this.buildCivilApi("civil.storage.DeletePrivateCloud",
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
                // On JsonParseException the stack trace is printed and data keeps its initial
                // null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
