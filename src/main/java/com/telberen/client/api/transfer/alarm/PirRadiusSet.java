package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Set PIR detection range
 */
public class PirRadiusSet extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). Null members are omitted, but radius is an int and
     * is always sent, as 0 when unset.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device's id
     * @api-param data.content Detailed content for this API
     * @api-param data.content.radius [range] [required] Detection range radius
     * @api-param data.content.shapedEnable Detailed shapedEnable for this API
     * @api-param data.content.shapedEnable.index [range] [required] shaped enable index  0-2<br/><br/>0 - top area detection switch<br/>1 - center area detection switch<br/>2 - bottom area detection switch
     * @api-param data.content.shapedEnable.enable [length] [required] shaped enable state   0-1  <br/><br/>0 - off<br/> 1- on
     */
    public static class RequestData {
        /**
         * This differs from PirRadiusGet's query path. The body nests radius and shapedEnable
         * under content.
         */
        public final String url = "/device/pir/config";
        /**
         [length] [required]
         Device's id
         */
        public String deviceId;
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * An empty shapedEnable list still goes out as [] rather than as a missing key.
         */
        public static class Content {
            /**
             Detailed shapedEnable for this API
             */
            public List<ShapedEnableElement> shapedEnable = new ArrayList<ShapedEnableElement>();
            /**
             [range] [required]
             Detection range radius
             */
            public int radius;

            /**
             * index is an int but enable is a String, so enable is sent quoted, for example "1"
             * for on. Changing its type changes the JSON.
             */
            public static class ShapedEnableElement {
                /**
                 [range] [required]
                 shaped enable index  0-2<br/><br/>0 - top area detection switch<br/>1 - center area detection switch<br/>2 - bottom area detection switch
                 */
                public int index;
                /**
                 [length] [required]
                 shaped enable state   0-1  <br/><br/>0 - off<br/> 1- on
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
                // The reply binds nothing but _nouse. A parse error is printed and leaves data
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

    public PirRadiusSet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarm.PirRadiusSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
