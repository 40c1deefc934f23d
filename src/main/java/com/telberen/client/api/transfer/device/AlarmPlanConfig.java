/*
 * Request object for the "/device/common/alarm/plan/config" url. The caller fills content.type and
 * a list of channels, each with time rules (period, beginTime, endTime). build() serializes the
 * nested tree with Gson for buildSaasApi. The reply maps to a placeholder ResponseData.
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

public class AlarmPlanConfig extends SaasApiRequest {

    /**
     * Declared before RequestData's class body; field initialization order does not depend on
     * where the nested class is written.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        // Lists serialize in insertion order, so channels and rules reach the body in the order
        // they were added.
        return buildSaasApi("transfer.device.AlarmPlanConfig", body, "217731");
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

    public static class RequestData {
        //////////////////// 以下属性为公有属性

        public final String url = "/device/common/alarm/plan/config";

        public String        deviceId;
        public Content       content = new Content();

        public static class Content {
            /**
             * A null type is omitted; with no channels added, the body carries "channels": [].
             */
            public String type;
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                /**
                 * A primitive int, so every element sends a channelId, 0 when unset.
                 */
                public int channelId;
                public List<RulesElement> rules = new ArrayList<>();

                /**
                 * The three fields are plain strings; this class does no format or ordering check
                 * on beginTime and endTime.
                 */
                public static class RulesElement {
                    public String period;
                    public String beginTime;
                    public String endTime;
                }
            }
        }


    }
}
