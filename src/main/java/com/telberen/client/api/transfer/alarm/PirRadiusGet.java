/*
 * Builds the request that reads a device's PIR detection range and parses the reply. The caller
 * sets data.deviceId, then build() turns the whole data object into JSON with Gson and hands it to
 * buildSaasApi. createResponse supplies a Response whose parseData maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Get PIR detection range
 */
public class PirRadiusGet extends SaasApiRequest {
    /**
     * Callers fill deviceId here before calling build(), which reads this object only at that
     * moment.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device's id
     */
    public static class RequestData {
        public final String url = "/device/pir/query";
        /**
         [length] [required]
         Device's id
         */
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // Gson parses the string form of the org.json object; on JsonParseException the
                // trace is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Keys missing from the reply leave shapedEnable as the empty list and radius as 0.
     */
    public static class ResponseData {
        /**
         * shaped enable
         */
        public List<ShapedEnableElement> shapedEnable = new ArrayList<ShapedEnableElement>();
        /**
         * radius
         */
        public int radius;

        public static class ShapedEnableElement {
            /**
             * index
             */
            public int index;
            /**
             * enable
             */
            public String enable;
        }
    }

    public PirRadiusGet() {
    }

    @Override
    public boolean build() {
        // Gson also writes the final url field, so the JSON holds url and deviceId.
        return buildSaasApi("transfer.alarm.PirRadiusGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
