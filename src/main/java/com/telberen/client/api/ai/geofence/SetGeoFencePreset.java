/*
 * Saves one geofence preset, with its name, centre coordinates, radius, on/off flag and remark,
 * through the SaaS method ai.geofence.SetGeoFencePreset. Gson serializes the fields of data when
 * build() runs, and parseData maps the reply onto a ResponseData that declares only _nouse.
 */
package com.telberen.client.api.ai.geofence;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetGeoFencePreset extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson drops null String fields from the body but always writes the primitive isOpen, so
        // an unset flag is sent as false.
        return buildSaasApi("ai.geofence.SetGeoFencePreset", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //预设点id
        public String presetId;
        //围栏名称
        public String presetName;
        //围栏中心点纬度
        public String latitude;
        //围栏中心点经度
        public String longitude;
        //半径,单位米
        public String range;
        //是否开启
        public boolean isOpen;
        //userdata text
        public String remark;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // If parsing fails, data remains null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
