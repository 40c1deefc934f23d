/*
 * Sends one resource id under the sight.browse.UpdateBrowseCount method name and reads back a
 * single browse count. build turns the public data field into JSON with Gson and hands it to
 * buildSaasApi. createResponse supplies the Response whose parseData maps the reply payload onto
 * ResponseData.
 */
package com.telberen.client.api.sight.browse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateBrowseCount extends SaasApiRequest {

    public UpdateBrowseCount() {
    }

    public static class RequestData {
        public long resourceId;

    }

    public static class ResponseData {
        public long browseCount;

    }

    /**
     * The caller fills this in before build runs. A resourceId left unset is sent as 0, because
     * Gson writes primitive fields even at their default value.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.browse.UpdateBrowseCount", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataPayload) {
            Gson gson = new Gson();
            try {
                // If parsing fails, data is not assigned. It keeps its earlier value, which is
                // null on a fresh Response.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
