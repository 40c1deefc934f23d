/*
 * Transfers one or more devices to another user, checked by a validation code sent to an account.
 * The caller adds ids to deviceIds and sets the receiver and the codes, then build() sends data as
 * JSON. The reply fills the _nouse-only ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserDeviceTransfer extends SaasApiRequest {

    public RequestData data;

    public UserDeviceTransfer() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // deviceIds is sent as a JSON array of strings, which is [] if none were added. The String
        // fields are left out while null.
        return buildSaasApi("device.manager.UserDeviceTransfer", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Starts empty, so callers can add ids directly. Adding the same id twice sends it twice,
         * since a list keeps duplicates.
         */
        public List<String> deviceIds = new ArrayList<String>();

        public String acceptAccount;

        /**
         * A String here, so an id set as "1001" goes out as a JSON string, unlike the long
         * acceptUserId of SharedPageListGet.
         */
        public String acceptUserId;

        public String deleteCloudAlarms;

        public String deleteCloudRecords;
        
        public String sendCodeAccount;

        public String validCode;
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
