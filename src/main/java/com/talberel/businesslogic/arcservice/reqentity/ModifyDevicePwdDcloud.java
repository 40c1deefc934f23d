/*
 * Changes a device password through the cloud method device.lorreno.modifyDevicePwd. build()
 * serializes only data, so its five fields form the top level of the body. The CivilApiResponse
 * subclass from createResponse() maps the reply into errMsg, code and success.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import android.net.Uri;

import com.talberel.businesslogic.arcservice.utils.CivilPostRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyDevicePwdDcloud extends CivilPostRequest {
    @Override
    public boolean build() {
        Gson jsonObj = new Gson();
        //传入API method
        String method = "device.lorreno.modifyDevicePwd";
        // For a plain dotted name, the round trip through Uri leaves the string unchanged.
        String url = Uri.parse(method).buildUpon().toString();

        return buildCivilApi(url, jsonObj.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jo) {
            final Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data is null after a failed
                // parse.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String errMsg;
        public String code;
        public boolean success;
    }
    public static class RequestData {
        /**
         * Gson drops null fields, so any of the three password fields left unset is absent from
         * the body rather than sent as null.
         */
        public String deviceId;
        public String newDevPassword;
        public String oldDevPassword;
        public String dbDevPassword;
        public String devUsername;
    }

    public RequestData data = new RequestData();
}
