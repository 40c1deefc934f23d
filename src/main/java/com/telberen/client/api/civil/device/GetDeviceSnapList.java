/*
 * Requests snapshot images of one device channel through the civil.device.GetDeviceSnapList call
 * and maps the reply to typed objects. Callers set the public data fields after construction.
 * build then serializes them with Gson and passes the method name and JSON to buildCivilApi. The
 * Response from createResponse binds the reply into a snaps list.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取设备中抓拍图片列表
 */
public class GetDeviceSnapList extends CivilApiRequest {
    public RequestData data;

    public GetDeviceSnapList() {
        // Created eagerly so callers can assign fields directly; build serializes whatever this
        // object holds at the moment it is called.
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * 设备ID,必选
         */
        public String deviceId;

        /**
         * 通道ID,必选
         */
        public String channelId;

        /**
         * 查询抓拍列表的起始SNAP_ID,必选,默认值为0
         */
        public long snapId;

        /**
         * 查询抓拍时间段,起始时间，必选
         */
        public long beginTime;

        /**
         * 查询抓拍时间段,结束时间，必选
         */
        public long endTime;

        /**
         * 查询抓拍图片张数，必选
         */
        public int count;

    }

    @Override
    public boolean build() {
        // Gson writes primitives even when unset, so snapId, beginTime, endTime and count go out
        // as 0 unless assigned, while a null deviceId or channelId is left out of the JSON.
        return buildCivilApi("civil.device.GetDeviceSnapList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // The org.json object is turned into its string form so Gson can bind it; a
                // malformed reply prints the stack trace and leaves data null instead of throwing.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        /**
         * Initialized empty so a reply without a snaps key still yields an empty list rather than
         * null.
         */
        public List<SnapsElement> snaps = new ArrayList<SnapsElement>();
        public static class SnapsElement {
            /**
             * 设备ID
             */
            public String deviceId;

            /**
             * 通道ID
             */
            public String channelId;

            /**
             * 旧snapIndex
             */
            public long snapId;

            /**
             * 图片抓取时间(utc时间，毫秒)
             */
            public long time;

            /**
             * 图片地址
             */
            public String url;

            /**
             * 图片url前缀
             */
            public String token;
        }
    }
}
