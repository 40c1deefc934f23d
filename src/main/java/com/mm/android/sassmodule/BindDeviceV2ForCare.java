/*
 * Request for the bindDeviceV2 API. build serializes RequestData to JSON and hands it to buildApi
 * together with the call set. createResponse supplies a Response whose parseData maps the returned
 * JSON onto ResponseData.
 */
package com.mm.android.sassmodule;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class BindDeviceV2ForCare extends BaseRequest {

    /**
     * 绑定设备的参数信息
     */
    public RequestData data = new RequestData();

    /**
     * 构造请求参数
     */
    @Override
    public boolean build(int CALL_SET) {
        // The call set is passed through unchanged, and the boolean result is whatever buildApi
        // reports.
        return buildApi("bindDeviceV2", Utils.toJSONByBean(data),
                CALL_SET, "T");
    }

    /**
     * 创建响应对象
     */
    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    /**
     * 请求数据封装类
     */
    public static class RequestData {
        /**
         * 设备名称
         */
        public String deviceName = "";
        /**
         * 绑定码
         */
        public String token = "";
        public String code = "";
        public String siteId = "";
        public String deviceUserName = "";
        /**
         * 设备类型
         */
        public String deviceCatalog = "";
        /**
         * 设备编号
         */
        public String deviceId = "";
    }

    /**
     * 响应信息类
     */
    public static class Response extends BaseResponse {

        /**
         * 响应数据
         */
        public ResponseData data;

        /**
         * Description : 重写父类的方法，解析数据
         */
        @Override
        public void parseData(JSONObject jsonObject) {
            // Replaces data on each call with a new bean built from the given JSON object.
            data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
        }
    }

    /**
     * 响应数据封装类
     */
    public static class ResponseData {

        /**
         * 绑定的用户账号
         */
        public String bindAccount;
        public int _nouse;

    }
}
