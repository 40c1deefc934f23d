/*
 * Wraps the "civil.screen.GetVedioScreenSetting" call, which reads two screen settings. build()
 * turns the data field into JSON with Gson and passes it to buildCivilApi with the method name.
 * createResponse() supplies a Response, and its parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.screen;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetVedioScreenSetting extends CivilApiRequest {
    public static class RequestData {
        /**
         * With the default value, Gson writes the request body as {"_nouse":0}.
         */
        public int _nouse;
    }

    public static class ResponseData {
        public int screenNum;
        public int stayTime;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // JSON keys must match field names exactly; a missing screenNum or stayTime stays
                // 0. On a parse error, data is not assigned, so a fresh Response keeps null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public GetVedioScreenSetting() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildCivilApi("civil.screen.GetVedioScreenSetting", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data;
}
