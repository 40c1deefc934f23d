/*
 * Request object for the "/device/closecamera/plan/config" url. The caller sets deviceId plus
 * chan, sn and a list of time rules in content, then build() serializes the tree with Gson for
 * buildSaasApi. The rule shape (period, beginTime, endTime) matches the one used by
 * AlarmPlanConfig, but here it sits directly under content with no per-channel level. The reply
 * maps to a placeholder ResponseData.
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

public class CloseCameraPlanConfig extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/closecamera/plan/config";
        /**
         * Created eagerly, so "content" is present even when no field is set.
         */
        public Content       content = new Content();
        public String        deviceId;

        public static class Content {
            /**
             * Both are strings, and a null one is omitted from the body.
             */
            public String chan;
            public String sn;
            /**
             * Rules go out in insertion order; an empty list sends "rules": [].
             */
            public List<RulesElement> rules = new ArrayList<>();

            public static class RulesElement {
                public String period;
                public String beginTime;
                public String endTime;
            }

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
                // TelberenData must not be null. The resulting NullPointerException is not a
                // JsonParseException and escapes this catch.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // The exception is only printed; data stays null on a fresh Response.
                e.printStackTrace();
            }
        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // The body captures data as it stands when build is called.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.CloseCameraPlanConfig", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
