package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * obtain leave defence state
 */
public class DepartDefenceStateGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     */
    public static class RequestData {
        /**
         * This path is serialized into the body beside deviceId and accessoryId under the "url"
         * key.
         */
        public final String url = "/device/alarmdevice/sensor-state/";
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
     * type is a String code, 0 to 3 per the field comment. It is null when the reply lacks the
     * key.
     */
    public static class ResponseData {
        /**
         * detect result 0:Detector stop working 1：Stopped, there are objects close 2: Stopped, without objects close 3:Detector detects external force or peel
         */
        public String type;
    }

    public DepartDefenceStateGet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.DepartDefenceStateGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
