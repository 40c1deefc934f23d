/*
 * Changes one fault-alarm setting of a device. build serialises data to JSON and hands it, with a
 * fixed path and code, to the inherited buildSaasApi. Response maps the reply's result flag with
 * Gson.
 */
package com.mm.android.sassmodule;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateFaultDetCfg extends NewSaasApiRequest {
    public static class RequestData {
        public String deviceId; //当前设备

        public String faultCfgCatalog; //"p2pOfflineEnable"：p2p离线 "wifiFaultEnable"：Wi-Fi连接异常

        /**
         * Boolean and Integer stay null when not set, and Gson leaves null fields out of the JSON
         * by default. A change with only enable set therefore sends no delayTime.
         */
        public Boolean enable; //是否开启

        public Integer delayTime; //离线时长，单位h
    }

    public static class ResponseData{
        public boolean result;
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        /**
         * A reply that Gson cannot map is printed and leaves data null.
         */
        @Override
        public void parseData(JSONObject dataObj) {
            Gson data1 = new Gson();
            try {
                data = data1.fromJson(dataObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("alarmhub/deviceOperate/updateMpFaultDetCfg",gson.toJson(data),"223560");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
