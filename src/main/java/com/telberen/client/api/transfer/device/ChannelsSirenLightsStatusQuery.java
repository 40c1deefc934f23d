/*
 * Request object for the "/device/channels/siren/query" url. The caller sends deviceId, a
 * clientLocalTime string and a list of channel numbers. parseData maps the reply into an echoed
 * clientLocalTime and per-channel searchLight, whiteLight and time values.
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

public class ChannelsSirenLightsStatusQuery extends SaasApiRequest {

    public static class RequestData{
        public final String url = "/device/channels/siren/query";
        public Content       content = new Content();
        public String        deviceId;

        public static class Content{
            /**
             * Passed through as an opaque string; this class neither formats nor validates it.
             */
            public String clientLocalTime;
            /**
             * Channels go out as integers but come back as String channelId values, so callers
             * matching replies to requests must convert.
             */
            public List<Integer> channels = new ArrayList<>();
        }
    }

    public static class ResponseData{

        public static class ChannelsElement{
            public String channelId;
            public String searchLight;
            public String whiteLight;
            /**
             * An int defaulting to 0 when a channel entry omits it.
             */
            public int time;
        }

        public String              clientLocalTime;
        /**
         * Empty when the reply lacks "channels"; elements keep the reply's order.
         */
        public List<ChannelsElement> channels = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse{

        //////////////////// 以下属性为公有属性
        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // A type mismatch in any channel entry makes Gson throw; the exception is caught
                // here and data stays unset.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.ChannelsSirenLightsStatusQuery", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
