/*
 * Request object for the "/device/common/alarm/plan/query" url. The caller sets deviceId and
 * content.type, and build() serializes them with Gson for buildSaasApi. parseData maps the reply's
 * channels, each with its rule list, into ResponseData, mirroring the shape AlarmPlanConfig sends.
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

public class AlarmPlanQuery extends SaasApiRequest {

    public static class RequestData{
        public final String url = "/device/common/alarm/plan/query";
        public String        deviceId;
        public Content   content = new Content();

        public static class Content  {
            /**
             * The only content field; a null value leaves content as {}.
             */
            public String type;
        }
    }

    public static class ResponseData{
        /**
         * Same nesting as AlarmPlanConfig's request channels, so a queried plan can be copied
         * field by field into a config request.
         */
        public static class ChannelsElement{
            public static class RulesElement{
                public String period;
                public String beginTime;
                public String endTime;
            }

            public int channelId;            //通道id
            public List<RulesElement> rules = new ArrayList<>();
        }

        /**
         * Stays empty when the reply has no "channels" key; each element's rules list likewise
         * defaults to empty.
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
                // A channelId that cannot be read as an int raises a JsonParseException, which is
                // caught here and leaves data unset.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    /**
     * The no-argument constructor does nothing beyond the field initializers.
     */
    public AlarmPlanQuery() {}

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmPlanQuery", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
