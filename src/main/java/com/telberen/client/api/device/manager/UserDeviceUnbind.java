package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Unbinds a device from the user by deviceId, with options to delete cloud alarms, records and
 * storage. build() sends the non-null String fields as JSON, and the reply maps onto the
 * _nouse-only ResponseData.
 */
public class UserDeviceUnbind extends SaasApiRequest {

    public RequestData data;

    public UserDeviceUnbind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Any of the three deletion fields left null is not in the body at all. It is not sent as
        // false or as an empty string.
        return buildSaasApi("device.manager.UserDeviceUnbind", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deleteCloudAlarms;

        public String deleteCloudRecords;

        public String deviceId;

        /**
         * Not part of RemoteDeviceUnbind's request; only this class carries it.
         */
        public String deleteCloudStorage;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
