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
 * obtain accessory signal
 */
public class AccessorySignalGet extends SaasApiRequest {
    /**
     * deviceId sits at the top level, while accessory ids go into content as a list, unlike the
     * single accessoryId of the other alarmdevice requests.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] device id
     * @api-param data.content Detailed content for this API
     * @api-param data.content.accessoryId Detailed accessoryId for this API
     */
    public static class RequestData {
        public final String url = "/device/alarmdevice/signal";
        /**
         [length] [required]
         device id
         */
        public String deviceId;
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * Several accessories can be queried in one call. An empty list is still sent as [].
         */
        public static class Content {
            /**
             accessory id
             */
            public List<String> accessoryId = new ArrayList<String>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // An absent signal array keeps the empty list. A parse error is printed and data
                // stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * accessory signal
         */
        public List<SignalElement> signal = new ArrayList<SignalElement>();

        /**
         * Each entry names its accessoryId. Match results to the requested ids by that field,
         * since nothing here ties them to list order.
         */
        public static class SignalElement {
            /**
             * accessory id
             */
            public String accessoryId;
            /**
             * accessory signal
             */
            public int intensity;
        }
    }

    public AccessorySignalGet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarmdevice.AccessorySignalGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
