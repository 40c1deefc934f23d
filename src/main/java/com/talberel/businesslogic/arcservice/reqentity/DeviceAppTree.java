/*
 * Pages through the device tree with a GET request. The constructor sets the GET method. build()
 * copies the paging and filter values from data into query parameters on the device.share.appTree
 * path and sends an empty JSON object as the body via buildCivilApi. Response, a CivilApiResponse,
 * maps the reply onto ResponseData, which holds a page of CosDevice items with its paging
 * counters.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import android.net.Uri;

import com.talberel.businesslogic.arcservice.utils.CivilGetRequest;
import com.mm.android.sassmodule.DeviceAppTreePro.ResponseData.CosDevice;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.CivilApiResponse;
import com.telberen.ecloud.client.TelberenRequest;
import com.telberen.ecloud.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 设备树查询
public class DeviceAppTree extends CivilGetRequest {

    // 请求参数
    public RequestData data;

    public DeviceAppTree() {
        data = new RequestData();
        // The method is set in the constructor, so it is already GET whenever build() runs.
        setMethod(TelberenRequest.Method.GET);
    }

    // 请求参数结构
    public static class RequestData {
        // 第几页
        public int pageNum;
        // 每页显示条数
        public int pageSize;
        // 权限类型
        public int permissionType;
        // 在线状态
        public String online;
        public boolean userFilterData;
        // 设备主/被共享status
        public String ownerOrShare;
        // 站点id
        public String siteId;
    }

    // 返回数据结构
    public static class ResponseData {
        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<CosDevice> pageData;

        /**
         * pageData starts empty, and Gson keeps it empty when the reply has no pageData key.
         */
        public ResponseData() {
            pageData = new ArrayList<>();
        }
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        Uri.Builder builder = Uri.parse("device.share.appTree").buildUpon();
        // Numbers become decimal strings, so pageNum 2 and pageSize 20 give a path such as
        // device.share.appTree?pageNum=2&pageSize=20&permissionType=..., with values encoded by
        // Uri.Builder.
        builder.appendQueryParameter("pageNum", "" + data.pageNum);
        builder.appendQueryParameter("pageSize", "" + data.pageSize);
        builder.appendQueryParameter("permissionType", "" + data.permissionType);
        builder.appendQueryParameter("online", data.online);
        builder.appendQueryParameter("ownerOrShare", data.ownerOrShare);
        // abnormalFlag is not taken from data; it is always sent as "0".
        builder.appendQueryParameter("abnormalFlag", "0");
        builder.appendQueryParameter("siteId", data.siteId);
        // Gson renders new Object() as {}, so every input travels in the query string and the body
        // is an empty JSON object.
        return buildCivilApi(builder.toString(), gson.toJson(new Object()));
    }

    @Override
    public com.telberen.ecloud.client.TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
