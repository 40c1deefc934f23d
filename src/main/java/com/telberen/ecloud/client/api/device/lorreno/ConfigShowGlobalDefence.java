/*
 * Sends deviceId and the showGlobalDefence flag as Gson JSON and receives a bare Boolean result
 * instead of a JSON object. The Response is typed CivilApiResponse<Boolean> and overrides
 * parseDataBaseType rather than parseData, keeping the value it is handed.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

public class ConfigShowGlobalDefence extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
        public boolean showGlobalDefence;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Uses the "device.device" prefix, unlike the lorreno requests in this package.
        return buildCivilApi("device.device.configShowGlobalDefence", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

    }
    public static class Response extends CivilApiResponse<Boolean>{
        /**
         * Boxed, so it holds null whenever the value passed to parseDataBaseType is null.
         */
        public Boolean data;

        @Override
        protected void parseDataBaseType(Boolean data) {
            super.parseDataBaseType(data);
            this.data=data;
        }
    }

}
