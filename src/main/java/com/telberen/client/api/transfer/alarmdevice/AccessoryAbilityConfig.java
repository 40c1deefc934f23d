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
 * configuration alarm capability
 */
public class AccessoryAbilityConfig extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). deviceId and accessoryId are dropped from the body
     * when null.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.accessoryId [length] [required] accessory id
     * @api-param data.content Detailed content for this API
     * @api-param data.content.types Detailed types for this API
     * @api-param data.content.types.type [length] [required] alarmdevice type, 0-HG_ALARM_DEVICE_FIRE,1-HG_ALARM_DEVICE_GAS,2-HG_ALARMA_DEVICE_SOS,3-HG_ALARMA_DEVICE_DOOR,4-HG_ALARM_DEVICE_BODY,5-HG_ALARM_DEVICE_BURGLAR,6-HG_ALARMA_DEVICE_ALL
     * @api-param data.content.types.enable [length] [required] 0 - off; 1- on
     */
    public static class RequestData {
        /**
         * The trailing slash is part of the value sent. AccessoryAbilityQuery uses the matching
         * query path.
         */
        public final String url = "/device/alarmdevice/abilityV1/config/";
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
         * Each entry pairs one type code with one enable flag. An empty list is still sent as [].
         */
        public static class Content {
            /**
             Detailed types for this API
             */
            public List<TypesElement> types = new ArrayList<TypesElement>();

            /**
             * Both fields are Strings, so the codes go out quoted, for example "6" with "1".
             */
            public static class TypesElement {
                /**
                 [length] [required]
                 alarmdevice type, 0-HG_ALARM_DEVICE_FIRE,1-HG_ALARM_DEVICE_GAS,2-HG_ALARMA_DEVICE_SOS,3-HG_ALARMA_DEVICE_DOOR,4-HG_ALARM_DEVICE_BODY,5-HG_ALARM_DEVICE_BURGLAR,6-HG_ALARMA_DEVICE_ALL
                 */
                public String type;
                /**
                 [length] [required]
                 0 - off; 1- on
                 */
                public String enable;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // The reply carries only _nouse. A parse error is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public AccessoryAbilityConfig() {
    }

    @Override
    public boolean build() {
        // This literal names the alarmdevice package path and does not follow a class rename.
        return buildSaasApi("transfer.alarmdevice.AccessoryAbilityConfig", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
