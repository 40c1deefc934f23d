/*
 * Renames a device through the cloud method device.lorreno.modifyDeviceName. build() serializes
 * only data with Gson, so channelId, name and deviceId form the top level of the body.
 * createResponse() supplies a CivilApiResponse subclass whose parseData maps errMsg, code and
 * success.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import android.net.Uri;

import com.talberel.businesslogic.arcservice.utils.CivilPostRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyDeviceNameDcloud extends CivilPostRequest {
    @Override
    public boolean build() {
        Gson jsonObj = new Gson();
        //传入API method
        String method = "device.lorreno.modifyDeviceName";
        // Passing this plain dotted name through Uri.parse and buildUpon returns the same string,
        // so the method name itself reaches buildCivilApi.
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
                // On a JsonParseException the trace is printed and data stays null, so success
                // cannot be read from it.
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
         * These fields start null and Gson omits null fields, so any that are left unset are
         * missing from the body.
         */
        public String channelId;
        public String name;
        public String deviceId;
    }

    public RequestData data = new RequestData();
}
