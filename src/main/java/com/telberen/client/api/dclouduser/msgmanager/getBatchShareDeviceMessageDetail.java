/*
 * Requests details for one message id under
 * dclouduser.msgmanager.getBatchShareDeviceMessageDetail: build serializes the single msgId string
 * with Gson for buildSaasApi. The Response from createResponse parses the reply into ResponseData,
 * which splits devices into a success list and a fail list alongside status, endTime and email.
 */
package com.telberen.client.api.dclouduser.msgmanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class getBatchShareDeviceMessageDetail extends SaasApiRequest {
    public static class ResponseData {
        public static class SuccessListElement {
            public String deviceId;
            public String deviceName;
            public String deviceModel;
            public String deviceCatalog;
        };

        /**
         * Has the same four fields as SuccessListElement but is a separate type, so entries of the
         * two lists cannot be mixed without copying.
         */
        public static class FailListElement {
            public String deviceId;
            public String deviceName;
            public String deviceModel;
            public String deviceCatalog;
        };

        public List<SuccessListElement> successList;
        /**
         * Left at 0 if the reply has no status key.
         */
        public int status;
        public String endTime;
        public List<FailListElement> failList;
        public String email;

        public ResponseData() {
            successList = new ArrayList<SuccessListElement>();
            failList = new ArrayList<FailListElement>();
        }
    }

    public getBatchShareDeviceMessageDetail() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        /**
         * Held as a string, so Gson writes it quoted, for example {"msgId":"42"}; a null msgId
         * makes the payload {}.
         */
        public String msgId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.msgmanager.getBatchShareDeviceMessageDetail", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
