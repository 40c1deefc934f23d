/*
 * Writes the attributes of one device key, chosen by deviceId, type and keyId: name, location,
 * phone, effect time, periods and the hijack flag. build serializes data with Gson for
 * buildSaasApi, with the method name and a fixed code string. The reply maps only onto _nouse.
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

public class SetDevKeys extends SaasApiRequest {
    public RequestData data;
    public SetDevKeys() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.SetDevKeys", new Gson().toJson(data), "217731");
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
        public String name;
        public String location;
        public String phone;
        /**
         * A primitive, so it is always sent, as 0 if never set.
         */
        public int effectTime;
        public List<EffectPeriodElement> effectPeriod;
        /**
         * Always sent, as false if never set. Unlike GetSecretKeyDetail's reply, this request has
         * no bManager field, so that flag cannot be sent with this call.
         */
        public boolean bHijackAlarm;
        public RequestData() {
            // An untouched request sends effectPeriod as an empty array rather than omitting it.
            this.effectPeriod = new ArrayList<EffectPeriodElement>();
        }
        public static class EffectPeriodElement {
            public String period;
            public String beginTime;
            public String endTime;
        }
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
        public int _nouse;
    }
}
