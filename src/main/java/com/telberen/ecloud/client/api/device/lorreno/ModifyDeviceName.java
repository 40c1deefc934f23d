/*
 * Sends deviceId, name and channelId as Gson JSON under device.lorreno.ModifyDeviceName and reads
 * the reply into a ResponseData that has no fields.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyDeviceName extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
        public String name;
        /**
         * A String here, unlike the int channelId in the channel classes of the other requests in
         * this package; Gson omits it from the JSON while it is null.
         */
        public String channelId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.ModifyDeviceName", new Gson().toJson(data));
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
            Gson gson = new Gson();
            try {
                // Unknown keys are ignored, so data is a non-null empty object unless parsing
                // throws.
                data = gson.fromJson(jsonDataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
