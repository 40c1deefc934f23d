/*
 * Sets the continuous-recording time for one channel of a device. build serializes the url
 * constant, deviceId and a content block holding chan, recordTime and sn into the body. The reply
 * carries a single int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RecordContinueSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RecordContinueSet",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // A parse error is printed and data stays null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/record/continue/config";
        public String deviceId;
        public Content content = new Content();

        /**
         * recordTime is a primitive, so Gson writes it even when the caller never set it, sending
         * 0. A null chan or sn is left out of the body.
         */
        public static class Content {
            /**
             * 通道
             */
            public String chan;
            /**
             * 设定的录像时间
             */
            public int recordTime;
            /**
             * 序列号
             */
            public String sn;
        }
    }

}
