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
 * Query alarm capability
 */
public class AccessoryAbilityQuery extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). deviceId and accessoryId are omitted from the body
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
     */
    public static class RequestData {
        public final String url = "/device/alarmdevice/abilityV1/query/";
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
         * types lists the type codes to ask about. Each request entry carries only type, with no
         * enable.
         */
        public static class Content {
            /**
             Detailed types for this API
             */
            public List<TypesElement> types = new ArrayList<TypesElement>();

            /**
             * This type is separate from the reply's TypesElement, which adds enable for each
             * returned type.
             */
            public static class TypesElement {
                /**
                 [length] [required]
                 alarmdevice type, 0-HG_ALARM_DEVICE_FIRE,1-HG_ALARM_DEVICE_GAS,2-HG_ALARMA_DEVICE_SOS,3-HG_ALARMA_DEVICE_DOOR,4-HG_ALARM_DEVICE_BODY,5-HG_ALARM_DEVICE_BURGLAR,6-HG_ALARMA_DEVICE_ALL
                 */
                public String type;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // An absent types array in the reply keeps the empty list. A parse error is
                // printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * These entries are a different class from AccessoryAbilityConfig's request entries, so they
     * must be copied field by field to send them back.
     */
    public static class ResponseData {
        /**
         * alarm type
         */
        public List<TypesElement> types = new ArrayList<TypesElement>();

        /**
         * type uses the same String codes as the request. enable is a String too, "0" or "1" per
         * the field comment.
         */
        public static class TypesElement {
            /**
             * alarm device  type, 0-HG_ALARM_DEVICE_FIRE,1-HG_ALARM_DEVICE_GAS,2-HG_ALARMA_DEVICE_SOS,3-HG_ALARMA_DEVICE_DOOR,4-HG_ALARM_DEVICE_BODY,5-HG_ALARM_DEVICE_BURGLAR,6-HG_ALARMA_DEVICE_ALL
             */
            public String type;
            /**
             * alarm enable  0 - off; 1- on
             */
            public String enable;
        }
    }

    public AccessoryAbilityQuery() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.AccessoryAbilityQuery", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
