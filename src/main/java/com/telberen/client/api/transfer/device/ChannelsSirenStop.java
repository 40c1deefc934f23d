/*
 * Request object for the "/device/channles/siren/stop" url. The caller lists the channel numbers
 * and deviceId, build() serializes them with Gson for buildSaasApi, and the reply maps to a
 * placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelsSirenStop extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/channles/siren/stop";
        /**
         * Always serialized; holds only the channel list.
         */
        public Content       content = new Content();
        public String        deviceId;

        public static class Content {
            /**
             * Integers serialize as JSON numbers in insertion order; an empty list still sends [].
             */
            public List<Integer> channels = new ArrayList<>();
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
                // Only the placeholder is filled, so any channel data in the reply is dropped.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // Uses the same buildSaasApi pattern as ChannelsSirenStart, with a body that has no
        // clientLocalTime.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.ChannelsSirenStop", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
