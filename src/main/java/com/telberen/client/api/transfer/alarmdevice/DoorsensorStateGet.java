package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * obtain door sensor state
 */
public class DoorsensorStateGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     */
    public static class RequestData {
        /**
         * The request has the same shape as DepartDefenceStateGet. Only the path and the method
         * name differ.
         */
        public final String url = "/device/alarmdevice/open-close-state/";
        /**
         [length] [required]
         device id
         */
        public String deviceId;
        /**
         [length] [required]
         accessory id
         */
        public String accessoryId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A parse error is only printed and data stays null, so check data before reading
                // type.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * type is a String code, 0 to 2 per the field comment. It is null when the reply lacks the
     * key.
     */
    public static class ResponseData {
        /**
         * detect result  0-Detector stop working  1: Stopped, alignment is right  2:Stopped, displacement of alignment
         */
        public String type;
    }

    public DoorsensorStateGet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.DoorsensorStateGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
