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
public class AccessoryElectricGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     */
    public static class RequestData {
        /**
         * TransferGetApEelectric uses the same path and the same response fields.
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
                // A parse error is printed and data stays null, so check data before reading
                // fields.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * elecType and elecMode are String codes and are null when absent. A missing electric reads 0,
     * the same as an empty battery.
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

    public AccessoryElectricGet() {
    }

    @Override
    public boolean build() {
        // The method name differs from TransferGetApEelectric even though the path and fields
        // match.
        return buildSaasApi("transfer.alarmdevice.AccessoryElectricGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
