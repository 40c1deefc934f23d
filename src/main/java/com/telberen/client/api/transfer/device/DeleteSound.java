/*
 * Asks a device to delete one sound entry. The entry is identified by content.index, sn, chan and
 * relateType. build serializes RequestData with Gson and hands it to buildSaasApi. createResponse
 * returns a Response whose parseData keeps only _nouse from the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteSound extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DeleteSound() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // index is an int, so it is always written, as 0 when never set, while unset string fields
        // are left out. A request built without touching index therefore sends index 0.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DeleteSound", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*变化参数部分*/
        public RequestData.Content content;

        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/delete/sound";

        public RequestData() {
            // content is created up front so index and the identifying strings can be assigned
            // directly on data.content.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 序号
             */
            public int index;
            /**
             * 设备Sn序列号
             */
            public String sn;
            /**
             * 通道号
             */
            public String chan;
            /**
             * 音乐关联的类型
             */
            public String relateType;
        }

    }

    /**
     * 用于接口请求结果返回的参数
     */
    public static class Response
            extends SaasApiResponse {
        /**
         * 定义Data
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Only _nouse is read from the reply. On a JsonParseException data stays null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

}
