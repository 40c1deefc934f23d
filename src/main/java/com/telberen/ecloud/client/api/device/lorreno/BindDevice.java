/*
 * Sends the five RequestData fields as Gson JSON under the method name device.lorreno.BindDevice,
 * then reads the reply into a ResponseData that has no fields. createResponse hands the caller the
 * Response whose parseData does that reading.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

public class BindDevice extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
        public String code;
        public int type;
        public String storeId;
        public String devPassword;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves out string fields that are still null, so unset strings are not sent, but
        // type is a primitive int and is always sent, as 0 if never set.
        return buildCivilApi("device.lorreno.BindDevice", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

    }
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonDataObject) {
            Gson gson=new Gson();
            try
            {
                // ResponseData has no fields, so Gson ignores every key; data ends up null only
                // when parsing throws, which is printed and swallowed.
                data=gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

}
