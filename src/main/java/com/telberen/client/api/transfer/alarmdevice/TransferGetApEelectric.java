package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *  obtain accessory electric
 */
public class TransferGetApEelectric extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     */
    public static class RequestData {
        /**
         * AccessoryElectricGet uses the same path, and its response fields match these one to one.
         * Only the method name in build() differs.
         */
        public final String url = "/device/alarmdevice/electric/";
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
                // A parse error is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * electric is an int from 0 to 100, and a missing key also reads 0. elecType and elecMode stay
     * null when absent.
     */
    public static class ResponseData {
        /**
         * electric type,0:door sensor,1:AC,2:DC
         */
        public String elecType;
        /**
         * electric, 0-100 unit:%
         */
        public int electric;
        /**
         * electric mode, 0:alkaline power,1:lithium battery,2:rechargeable battery 3:dry batteries
         */
        public String elecMode;
    }

    public TransferGetApEelectric() {
    }

    @Override
    public boolean build() {
        // The method name repeats the class name as spelled.
        return buildSaasApi("transfer.alarmdevice.TransferGetApEelectric", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
