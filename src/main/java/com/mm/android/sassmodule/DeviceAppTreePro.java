/*
 * Asks the server for one page of the current account's device tree and maps the reply into
 * ResponseData. The caller fills data, then build turns its fields into query parameters on a
 * fixed gateway path and hands the finished URI to buildSaasApi, which sets up a GET request.
 * createResponse supplies the Response, whose parseData maps the reply's data object into
 * ResponseData with its list of CosDevice entries.
 */
package com.mm.android.sassmodule;

import android.net.Uri;

import com.google.gson.Gson;
import com.telberen.client.TelberenRequest;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAppTreePro extends SaasApiRequest {

    /**
     * Query fields for one page. The int fields are always sent, so an unset one goes out as 0,
     * while ownerOrShare and deviceType are sent only when they are not null.
     */
    public static class RequestData {
        public int pageNum;
        public int pageSize;
        public int permissionType;//设备权限类型。0 无 1 查看 2 查看-全局 3 时间查看 4 时间查看-全局 5 查看管理 6 查看管理-全局 7 所有权限 8 所有权限-全局
        public String ownerOrShare;//所有者1 被设置为管理员的设备 2 访客权限设备 3 由用户分享的设备
        public String deviceType;
    }

    public static class ResponseData {
        public List<CosDevice> pageData = new ArrayList<>();
        public int total;
        public int pages;
        public int pageNum;
        public int pageSize;

        /**
         * CosDevice and every nested type it holds implement Serializable, so a whole device with
         * its permission info and channels can be serialized, for example into a Bundle. A nested
         * type without Serializable would make that serialization throw.
         */
        public static class CosDevice implements Serializable {
            public int accessSource;//接入来源（3：RMS,6：TABLE,8：COS）
            public String deviceModel;//设备型号
            public String devAbility;//设备能力
            public String deviceName;//设备名称
            public int devSource;
            public String version;//软件版本
            public boolean canBeUpgrade;//设备是否能升级
            public int platForm;//接入设备的平台（1：门禁接入设备 8：小系统接入设备）
            public String deviceCatalog;//设备种类
            public String deviceId;//设备ID
            public int status;//设备状态（0:在线, 2:离线, 6:维护中）
            public boolean ipcUnderArc;//标识ipc in NVR

            public static class DevicePermissionVO implements Serializable{
                public String deviceAuthType;//设备对当前用户授权类型 1 设备由当前用户绑定 2 设备为当前用户的访客设备 3 设备为高权安防接口授权
                public List<PermissionType> permissionTypeList = new ArrayList<>();
            }

            public static class PermissionType implements Serializable{
                public String permissionType;
                public long remainTime;
                public int permissionTime;
            }

            public DevicePermissionVO devicePermissionVO;

            public static class CosChannel implements Serializable{
                public String channelId;//通道Id
                public String deviceId;
                public String channelName;
                public int favoriteStatus;//当前收藏状态（0：已收藏 1：未收藏）
                public String channelAbility;//通道能力
                public int onlineStatus;
                public int csStatus;//接入类型 1 主动0 被动
            }

            public List<CosChannel> channels = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            data = Utils.toBeanByJSON(dataObj, ResponseData.class);
        }
    }

    public DeviceAppTreePro.RequestData data = new DeviceAppTreePro.RequestData();

    /**
     * headerBody must be JSON object text. If it does not parse, the method returns false before
     * the method or URI is set. The request goes out as GET with every parameter in the query
     * string of path; body is not read.
     */
    @Override
    public boolean buildSaasApi(String path, String headerBody, String body)
    {
        boolean ret = true;
        JSONObject jo = new JSONObject();
        try {
            jo.put("data", new JSONObject(headerBody));
        } catch (JSONException ex) {
            ex.printStackTrace();
            return false;
        }

        setMethod(TelberenRequest.Method.GET);
        setUri(path);
        return ret;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();

        // Example: pageNum 1, pageSize 20, permissionType 0 and both strings null give
        // /gateway/device/share/appTree?pageNum=1&pageSize=20&permissionType=0&abnormalFlag=0.
        // Uri.Builder encodes each value.
        Uri.Builder tmpUriBuilder = Uri.parse("/gateway/device/share/appTree").buildUpon();
        tmpUriBuilder.appendQueryParameter("pageNum", data.pageNum + "");
        tmpUriBuilder.appendQueryParameter("pageSize", data.pageSize + "");
        tmpUriBuilder.appendQueryParameter("permissionType", data.permissionType + "");
        if (data.ownerOrShare != null) {
            tmpUriBuilder.appendQueryParameter("ownerOrShare", data.ownerOrShare);
        }
        tmpUriBuilder.appendQueryParameter("abnormalFlag", "0");//0 不过滤告警设备 1 过滤告警设备
        if (data.deviceType != null) {
            tmpUriBuilder.appendQueryParameter("deviceType", data.deviceType);
        }

        return buildSaasApi(tmpUriBuilder.toString(), gson.toJson(data), "");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new DeviceAppTreePro.Response();
    }
}
