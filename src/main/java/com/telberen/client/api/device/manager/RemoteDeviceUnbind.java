/*
 * Sends the unbind call for a device, or for one of its channels, with two cloud-deletion options.
 * The caller sets the four String fields, and build() turns them into the JSON body for
 * buildSaasApi. The reply maps onto the _nouse-only ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceUnbind extends SaasApiRequest {

    public RequestData data;

    public RemoteDeviceUnbind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        return buildSaasApi("device.manager.RemoteDeviceUnbind", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String channelId;

        public String deviceId;

        /**
         * A String, not a boolean, so whatever text the caller sets is sent as a JSON string. When
         * left null it is left out.
         */
        public String deleteCloudAlarms;

        public String deleteCloudRecords;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Catching JsonParseException also covers Gson's syntax and type-mismatch
                // subclasses. In every such case data stays as it was.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
