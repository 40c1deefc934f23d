/*
 * Sets the transfer encryption mode of a device. build serializes RequestData with Gson, url,
 * deviceId and content alike, and passes it to buildSaasApi. createResponse returns the Response
 * that parses the reply into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 传输加密 配置
 */
public class TransEncryptSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/media/trans/encrypt/config";

        public String deviceId;

        public static class Content {
            /**
             * Sent as given. A null value drops the key and leaves content as {}.
             */
            public String encryptMode;
        }

        /**
         * Created here so callers can set data.content.encryptMode right after construction
         * without building a Content themselves.
         */
        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public TransEncryptSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.TransEncryptSet", content, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject objData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
