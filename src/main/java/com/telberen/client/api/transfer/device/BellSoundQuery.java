/*
 * Request object for the "/device/bell/music/query" url. The caller sets deviceId and the chan,
 * relateType and sn content, and build() serializes them with Gson for buildSaasApi. parseData
 * maps the reply into a ringIndex and a list of entries with index, name, type, state and
 * ringMode.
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

public class BellSoundQuery extends SaasApiRequest {

    public static class RequestData{
        //////////////////// 以下属性为公有属性
        public final String url = "/device/bell/music/query";
        public String        deviceId;
        /**
         * Always present in the body; unset strings inside it are omitted.
         */
        public Content   content = new Content();

        public static class Content {
            //////////////////// 以下属性为公有属性
            public String chan;
            public String relateType;
            public String sn;
        }
    }

    public static class ResponseData{
        //////////////////// 以下属性为公有属性

        public static class ListElement{
            /**
             * Primitive, so an entry without "index" reads as 0, which cannot be told apart from a
             * real 0.
             */
            public int index;
            public String name;
            public String relateType;
            public String state;
            public String type;
            public String ringMode;
        }

        /**
         * An int defaulting to 0 when the key is absent; this class does not check whether it
         * matches any entry's index in list.
         */
        public int         ringIndex;
        /**
         * Empty when the reply has no "list" key.
         */
        public List<ListElement> list = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse{
        //////////////////// 以下属性为公有属性

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // Any malformed entry fails the whole parse; data is then left unset rather than
                // partly filled.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();


    /**
     * /device/bell/music/query
     */
    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.BellSoundQuery", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
