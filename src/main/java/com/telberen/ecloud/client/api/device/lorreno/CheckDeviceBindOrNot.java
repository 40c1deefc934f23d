/*
 * Sends deviceId as Gson JSON under device.lorreno.CheckDeviceBindOrNot and reads back two flags,
 * isMine and isBind, through Response.parseData.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 查询设备是否已绑定
 */
public class CheckDeviceBindOrNot extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.CheckDeviceBindOrNot", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

        /**
         * Both flags are primitive, so a key missing from the reply reads as false rather than
         * null, and callers cannot tell an absent key from false.
         */
        public boolean isMine;
        public boolean isBind;

    }
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonDataObject) {
            Gson gson=new Gson();
            try
            {
                // If parsing throws JsonParseException, the trace is printed and data stays null,
                // so check data before reading the flags.
                data=gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

}
