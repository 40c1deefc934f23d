/*
 * Request object for the "/device/add/sound" url. The caller fills deviceId and the content
 * fields, then build() turns data into a JSON body via Gson for buildSaasApi. createResponse
 * returns a Response whose parseData maps the reply onto a ResponseData that has only a
 * placeholder field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddSound extends SaasApiRequest {
    //////////////////// 以下属性为公有属性

    public RequestData data = new RequestData();

    public AddSound() {}

    /**
     * /device/add/sound
     */
    @Override
    public boolean build(){
        // Serialization happens here, so every content field must be set before build is called;
        // later edits are not reflected in this body.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AddSound", body, "217731");
    }

    public static class RequestData {
        //////////////////// 以下属性为公有属性

        public final String url = "/device/add/sound";
        public String        deviceId;
        public Content       content = new Content();

        public static class Content {
            public String chan;
            public String sn;
            public String name;
            public String type;
            /**
             * Separate from RequestData.url: this one sits inside the nested "content" object, so
             * the body holds two "url" keys at different levels.
             */
            public String url;
            public String relateType;
        }
    }

    public static class ResponseData{
        public int _nouse; //占位符
    }

    public static class Response extends SaasApiResponse{
        //////////////////// 以下属性为公有属性

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // If the reply is malformed, only the stack trace is printed and data keeps its
                // prior value, which is null on a new Response.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
