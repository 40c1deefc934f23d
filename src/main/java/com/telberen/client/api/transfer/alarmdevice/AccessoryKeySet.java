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
 * Set the accessory keys
 */
public class AccessoryKeySet extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). Any null String in a key entry, such as oldKey when
     * not set, is left out of the body rather than sent as null.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     * @api-param data.content Detailed content for this API
     * @api-param data.content.keys Detailed keys for this API
     * @api-param data.content.keys.keyId [length] [required] key id
     * @api-param data.content.keys.type [length] [required] type-0: unknow 1: remote control  2: RFID Card 3: matrix keyboard <br/>4 : fingerprint
     * @api-param data.content.keys.name [length] [required] key name
     * @api-param data.content.keys.oldKey [length] [required] old key
     * @api-param data.content.keys.newKey [length] [required] new key
     * @api-param data.content.keys.enable [length] [required] key enable<br/><br/>0 - forbid<br/>1- allow
     * @api-param data.content.keys.failedLocaltime [length] [required] failed time
     * @api-param data.content.keys.failedUtcTime [length] [required] failed time
     */
    public static class RequestData {
        /**
         * This path ends in key/rename/. The keys list is sent as is, one entry per key.
         */
        public final String url = "/device/alarmdevice/key/rename/";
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
         * An empty keys list still goes out as [] rather than as a missing key.
         */
        public static class Content {
            /**
             Detailed keys for this API
             */
            public List<KeysElement> keys = new ArrayList<KeysElement>();

            /**
             * Every field is a String, so codes like type and enable are sent quoted, for example
             * "2" and "1". Names match TransferGetApKeys' KeysElement, except this class has
             * oldKey and newKey where that one has bManager, the create times and accountNumber.
             */
            public static class KeysElement {
                /**
                 [length] [required]
                 key id
                 */
                public String keyId;
                /**
                 [length] [required]
                 type-0: unknow 1: remote control  2: RFID Card 3: matrix keyboard <br/>4 : fingerprint
                 */
                public String type;
                /**
                 [length] [required]
                 key name
                 */
                public String name;
                /**
                 [length] [required]
                 old key
                 */
                public String oldKey;
                /**
                 [length] [required]
                 new key
                 */
                public String newKey;
                /**
                 [length] [required]
                 key enable<br/><br/>0 - forbid<br/>1- allow
                 */
                public String enable;
                /**
                 [length] [required]
                 failed time
                 */
                public String failedLocaltime;
                /**
                 [length] [required]
                 failed time
                 */
                public String failedUtcTime;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A parse error is printed and leaves data null. Only _nouse is bound.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public AccessoryKeySet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.AccessoryKeySet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
