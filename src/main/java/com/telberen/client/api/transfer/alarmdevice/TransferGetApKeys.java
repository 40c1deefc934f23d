package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Obtain the accessory keys
 */
public class TransferGetApKeys extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     */
    public static class RequestData {
        /**
         * This path differs from AccessoryKeySet's key/rename/ and AccessoryKeyPrepareCreate's
         * entry-key/.
         */
        public final String url = "/device/alarmdevice/key/";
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
                // A parse error is only printed and leaves data null, so check data before reading
                // keys.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * An absent keys array keeps the empty list, so a reply without keys and a device with no keys
     * look the same.
     */
    public static class ResponseData {
        /**
         * keys
         */
        public List<KeysElement> keys = new ArrayList<KeysElement>();

        /**
         * Every field is a String, bManager included. The local and UTC times are kept as sent,
         * with no parsing here.
         */
        public static class KeysElement {
            /**
             * key name
             */
            public String name;
            /**
             * key type - 0: unknow 1: remote control  2: RFID Card 3: matrix keyboard <br/> 4 : fingerprint
             */
            public String type;
            /**
             * is a manager or not
             */
            public String bManager;
            /**
             * key create locale time
             */
            public String createLocaltime;
            /**
             * key create utc time
             */
            public String createUtcTime;
            /**
             * key enable
             */
            public String enable;
            /**
             * key id
             */
            public String keyId;
            /**
             * key failed locale time
             */
            public String failedLocaltime;
            /**
             * key failed utc time
             */
            public String failedUtcTime;
            /**
             * account number, it equals the user name.
             */
            public String accountNumber;
        }
    }

    public TransferGetApKeys() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.TransferGetApKeys", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response is returned on each call, so keys from an earlier reply never carry over.
        return new Response();
    }
}
