/*
 * Fetches the details of one key, chosen by deviceId, type and keyId. build serializes these
 * fields with Gson and passes them to buildSaasApi with the method name and a fixed code string.
 * The Response decodes name, location, phone, effectTime, the effect periods and two flags into
 * ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSecretKeyDetail extends SaasApiRequest {
    public RequestData data;
    public GetSecretKeyDetail() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetSecretKeyDetail", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public String type;
        public String keyId;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String name;
        public String location;
        public String phone;
        /**
         * A primitive, so a reply without effectTime reads as 0.
         */
        public int effectTime;
        public List<EffectPeriodElement> effectPeriod;
        public boolean bHijackAlarm;
        public boolean bManager;
        public ResponseData() {
            // Gson calls this constructor, so a reply that lacks effectPeriod yields an empty
            // list.
            this.effectPeriod = new ArrayList<EffectPeriodElement>();
        }
        /**
         * Same shape as the request-side EffectPeriodElement in SetDevKeys and GenerateSnapkey,
         * but it is a separate class. Values must be copied field by field to pass them from here
         * into those requests.
         */
        public static class EffectPeriodElement {
            public String period;
            public String beginTime;
            public String endTime;
        }
    }
}
