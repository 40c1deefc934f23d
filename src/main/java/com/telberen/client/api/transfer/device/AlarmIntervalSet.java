/*
 * Request object for the "/device/alarm/interval/config" url. The caller sets deviceId plus the
 * alarmType and intervalTime content, then build() serializes them with Gson for buildSaasApi. The
 * reply maps to a placeholder ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmIntervalSet extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/alarm/interval/config";
        public Content       content = new Content();
        public String        deviceId;

        public static class Content{
            /**
             * A null alarmType is omitted from the body.
             */
            public String alarmType;
            /**
             * A primitive is always serialized, so 0 is sent when the caller never sets it.
             */
            public int intervalTime;
        }
    }

    public static class ResponseData{
        public int _nouse; //占位符
    }

    public static class Response extends SaasApiResponse{

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // The parsed object holds only the placeholder, so success is judged by how the
                // caller handles the returned Response.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // The body reflects data as it is at this call.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmIntervalSet", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
