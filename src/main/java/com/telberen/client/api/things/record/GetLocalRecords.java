/*
 * Lists the local recordings of a device channel within a time range, one page at a time. The
 * caller sets the time range, type, start and limit. On a follow-up call the caller also sets the
 * sessionId returned in the previous ResponseData. build() serializes data with Gson for
 * buildSaasApi, and Response.parseData fills ResponseData with the records list and, when the
 * reply includes one, a sessionId to pass into the next request.
 */
package com.telberen.client.api.things.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义
 '--------------------------------------------------------------------*/
public class GetLocalRecords extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public GetLocalRecords() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("things.record.GetLocalRecords", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new GetLocalRecords.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        public String channelId;		//设备的默认通道

        public String beginTime;		//开始时间,UTC格式:yyyyMMddHHmmss

        public String endTime;		//结束时间,UTC格式:yyyyMMddHHmmss

        public String type;         //录像类型:manual/timing/alarm/all

        public static class Desc{
            /**
             * Serialized under the key ObjectType inside desc, separate from the top-level
             * objectType list. Because both lists are non-null, both keys appear in the JSON even
             * when empty.
             */
            public List<String> ObjectType = new ArrayList<>();
        }
        //扩展描述字段
        public Desc desc = new Desc();

        public List<String> objectType = new ArrayList<>();

        /**
         * Leave this null on a first query so that Gson leaves it out. To continue, copy the
         * previous ResponseData.sessionId here.
         */
        public String sessionId;	//之前查询所得：如果上次查询已获得全部数据,则本次查询不需要填写；如果上次查询由于最大条数限制,没有获取全部录像,此次查询需要填写此字段继续获取数据

        /**
         * start and limit are ints and are always sent, so leaving them unset sends 0 for both.
         * For example, start 0 with limit 20 requests the first 20 entries.
         */
        public int start;	//开始条数：设置查询的录像记录开始条目,由0开始

        public int limit;	//最多条数：设置单次查询的每页录像记录次数

    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        /**
         * This is null when the reply has no sessionId key, so test it before copying it into the
         * next RequestData.sessionId.
         */
        public String sessionId;		//会话id,结合limit和start属性使用。上次查询已获得全部数据时，此次查询不返回此字段

        public static class RecordsElement {
            public String fileName;	//录像文件名称

            public String beginTime;	//录像开始时间，UTC格式,格式:yyyyMMddHHmmss

            public String endTime;	//录像结束时间，UTC格式,格式:yyyyMMddHHmmss

            /**
             * Stored as a long, so file lengths above the int range parse without overflow.
             */
            public long fileLength;	//录像文件长度

            public String type;	//录像类型:manual/timing/alarm/all

            public List<String> events = new ArrayList<>();	//触发录像的事件对象列表

            public String streamType;	//码流类型:main/sub/phone(主/子/phone)

            public List<String> objectType = new ArrayList<>();
        }

        /**
         * Stays an empty list when the reply has no records key.
         */
        public List<RecordsElement> records = new ArrayList<>();	//本地录像记录列表

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
