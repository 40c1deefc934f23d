/*
 * Builds the civil API request that binds a device. The public RequestData fields are serialized
 * with Gson and sent under the method name "device.lorreno.BindDevice", and createResponse
 * supplies the Response type that parses the reply.
 */
package com.talberel.businesslogic.deviceservice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiRequest;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

/*
 * @describe  绑定接口类
 */
public class BindDeviceLocal extends CivilApiRequest {
    /**
     * The caller fills this in before build runs, because build serializes whatever it holds at
     * that moment.
     */
    public RequestData data = new RequestData();

    public BindDeviceLocal() {
    }

    @Override
    public boolean build() {
        return buildCivilApi("device.lorreno.BindDevice",
                new Gson().toJson(data));
    }

    public static class RequestData {
        public String storeId;
        public String deviceId;
        public String code;
        public String devPassword;
        public int type;
        public String siteId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(),
                        ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed payload is only printed, so data keeps its previous value, which is
                // null on a fresh Response; callers must check it.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

    }
}
