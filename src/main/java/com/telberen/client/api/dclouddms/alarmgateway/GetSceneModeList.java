/*
 * Lists the scenes of an alarm hub, giving each scene's name, id, enabled flag and type. build
 * serializes data with Gson and passes it, with the endpoint path and a fixed string, to
 * buildSaasApi. The Response from createResponse then binds the reply into ResponseData.sceneList.
 * Each listed id is a String, the same type as the sceneId that GetSceneModeDetails and
 * ModifySceneModeEnable take.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSceneModeList extends NewSaasApiRequest {
    public RequestData data;

    public GetSceneModeList(){
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("alarmhub/queryInfo/getSceneModeList", new Gson().toJson(this.data), "223219");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * indexInfo is pre-built but both of its fields are wrapper types, so a fresh request
     * serializes it as "indexInfo":{} and typeList as []; only fields that are set appear inside
     * them.
     */
    public  static class RequestData {
        /**
         * 序列号(hic)
         */
        public String sn ;
        /**
         * 设备ID
         */
        public String deviceId ;
        /**
         * 授权用户密码
         */
        public String devPassword ;
        /**
         * 授权用户名称
         */
        public String devUser ;
        /**
         * 类型
         */
        public List<Integer> typeList = new ArrayList<Integer>();

        /**
         * 索引信息
         */
        public IndexInfo indexInfo = new IndexInfo();

        
        /**
         * Integer rather than int lets index stay unset and be omitted, where an int would always
         * send 0.
         */
        public static class IndexInfo {
            /**
             * 索引
             */
            public Integer index;
            /**
             * 类型
             */
            public String type;

        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;
        /**
         * On JsonParseException the trace is printed and data stays null on a fresh Response;
         * other exceptions propagate.
         */
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 场景列表
         */
        public List<SceneListElement> sceneList = new ArrayList<SceneListElement>();

        
        /**
         * A scene whose entry lacks these keys reads enable as false and type as 0.
         */
        public static class SceneListElement {
            /**
             * 场景名
             */
            public String name;
            /**
             * 场景是否开启(true:开启 false: 未开启)
             */
            public boolean enable;
            /**
             * 场景id
             */
            public String id;
            /**
             * 场景类型(0:自定义场景,1:预定义场景,>1:预留)
             */
            public int type;

        }    }
}
