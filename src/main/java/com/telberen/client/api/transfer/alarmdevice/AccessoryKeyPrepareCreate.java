package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *  obtain accessory key id
 */
public class AccessoryKeyPrepareCreate extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). Null ids and a null accountNumber are left out of
     * the body.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     * @api-param data.content Detailed content for this API
     * @api-param data.content.accountNumber [length] [required] account number
     */
    public static class RequestData {
        /**
         * This path differs from TransferGetApKeys (key/) and AccessoryKeySet (key/rename/).
         */
        public final String url = "/device/alarmdevice/entry-key/";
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
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * TransferGetApKeys reports each key's accountNumber under this same field name.
         */
        public static class Content {
            /**
             [length] [required]
             account number
             */
            public String accountNumber;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // The reply binds nothing but _nouse. A parse error is only printed and data stays
                // null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public AccessoryKeyPrepareCreate() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.AccessoryKeyPrepareCreate", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
