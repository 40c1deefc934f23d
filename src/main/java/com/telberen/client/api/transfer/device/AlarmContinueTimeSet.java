/*
 * Request object for the "/device/alarm/continu/time/config" url. It is the write side of
 * AlarmContinueTimeGet: the caller sets deviceId and content.time, and build() serializes them
 * with Gson for buildSaasApi. The reply maps to a placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmContinueTimeSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/alarm/continu/time/config";
        /**
         * Created eagerly, so "content" is always present in the body, as {} when time is unset.
         */
        public Content       content = new Content();
        public String        deviceId;

        public static class Content {
            /**
             * Sent as a JSON string, with the same type as ResponseData.time in
             * AlarmContinueTimeGet.
             */
            public String time;
        }
    }

    public static class ResponseData{
        public int _nouse; //占位符
    }

    public static class Response extends SaasApiResponse{

            // 以下属性为公有属性
        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // Only JsonParseException is caught; the parsed object carries nothing but the
                // placeholder.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Public and mutable; callers fill it in place before build.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmContinueTimeSet", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
