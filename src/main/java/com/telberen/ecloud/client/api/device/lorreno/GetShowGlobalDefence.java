/*
 * Reads the showGlobalDefence setting of one deviceId, sent as Gson JSON, and keeps the bare
 * Boolean reply that the base class passes to parseDataBaseType.
 */
package com.telberen.ecloud.client.api.device.lorreno;

import com.google.gson.Gson;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

public class GetShowGlobalDefence extends CivilApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("device.device.getShowGlobalDefence", new Gson().toJson(data));
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class ResponseData {

    }
    public static class Response extends CivilApiResponse<Boolean>{
        public boolean data;

        @Override
        protected void parseDataBaseType(Boolean data) {
            super.parseDataBaseType(data);
            // data is a primitive boolean, so unboxing a null would throw NullPointerException;
            // with this guard a null reply leaves data false.
            if(data!=null) {
                this.data = data;
            }

        }
    }

}
