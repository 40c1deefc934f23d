/*
 * Reads which fault types a device watches for, through the dotted method
 * dclouddms.alarmgatewayview.GetFaultDetCfg on SaasApiRequest. The request holds just a deviceId,
 * serialised by Gson in build. The Response from createResponse maps the reply onto six boolean
 * flags in ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFaultDetCfg extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
            // If deviceId is null, Gson serialises the request as {}.
            return buildSaasApi("dclouddms.alarmgatewayview.GetFaultDetCfg", new Gson().toJson(data), "223680");
        }

    public static class RequestData{
        public String deviceId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetFaultDetCfg.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Malformed JSON is printed and swallowed, which leaves data null.
                this.data = gson.fromJson(jsonData.toString(), GetFaultDetCfg.ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * All six flags are primitives, so any key missing from the reply reads as false.
         */
        public boolean chassisIntrusionEnable;
        public boolean mobileNetFaultEnable;
        public boolean p2pOfflineEnable;
        public boolean powerFaultEnable;
        public boolean rfJamming;
        public boolean wifiFaultEnable;
    }
}
