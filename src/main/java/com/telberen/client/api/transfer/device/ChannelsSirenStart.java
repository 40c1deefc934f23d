/*
 * Request object for the "/device/channles/siren/start" url. The caller sets deviceId,
 * clientLocalTime and the channel numbers, then build() serializes data with Gson for
 * buildSaasApi. parseData maps the reply into clientLocalTime and per-channel channelId and time
 * values.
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

public class ChannelsSirenStart extends SaasApiRequest {

    public static class RequestData{
        /**
         * The string is sent exactly as written; changing it changes the body the server receives.
         */
        public final String url = "/device/channles/siren/start";
        public Content       content = new Content();
        public String        deviceId;

        public static class Content{
            public String        clientLocalTime;
            /**
             * With nothing added, the body sends "channels": [].
             */
            public List<Integer> channels = new ArrayList<>();
        }
    }

    public static class ResponseData{

        public static class ChannelsElement{
            /**
             * A String here even though the request sends integers.
             */
            public String channelId;
            /**
             * 0 when the reply omits it for a channel.
             */
            public int time;
        }

        public String              clientLocalTime;
        public List<ChannelsElement> channels = new ArrayList<>();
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

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // Reads data at call time, so the channel list must be complete first.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.ChannelsSirenStart", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
