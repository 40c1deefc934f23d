/*
 * Request object for the "/device/ai/detection/config" url. It carries channelId and deviceId at
 * the top level, plus a content block with per-category sensitivity and region strings and the
 * dejitter and mode strings. build() serializes the whole tree with Gson for buildSaasApi using
 * "219280" as the third argument, not the "217731" used by most requests in this package. The
 * reply is mapped to a placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 智能规则配置
 */
public class AiDetectionConfig extends SaasApiRequest {

    /**
     * Unlike most requests here, it has both channelId and deviceId; a null value for either is
     * dropped from the JSON rather than sent as null.
     */
    public static class RequestData {
        public final String url = "/device/ai/detection/config";
        public String channelId;
        public String deviceId;
        public Content content=new Content();

        public static class Content{

            /**
             * Sensitivity and Region are created eagerly, so they serialize as {} when no value is
             * set instead of being omitted.
             */
            public Sensitivity sensitivity = new Sensitivity();
            public String dejitter;
            public String mode;
            public Region region = new Region();

            public static class Sensitivity{
                public String animal;
                public String human;
                public String lose;
                public String leave;
                public String car;
            }

            /**
             * Same categories as Sensitivity, plus a general key that Sensitivity lacks.
             */
            public static class Region{
                public String animal;
                public String human;
                public String lose;
                public String leave;
                public String car;
                public String general;

            }
        }
    }

    public static class ResponseData{
        public int _nouse; //占位符
    }

    public static class Response extends SaasApiResponse{

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared after the nested types, but the field initializer still runs at construction, so
     * data is ready before any build call.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        // Only the method name and the third argument differ from the sibling requests; the body
        // shape comes entirely from RequestData.
        return buildSaasApi("transfer.device.AiDetectionConfig", body, "219280");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
