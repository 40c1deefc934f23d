/*
 * Builds a GET request for the device's scene path and parses the reply into a list of rules, each
 * with a period, a mode and begin and end times. build forms the path and an XML body holding only
 * _nouse. The Response from createResponse fills ResponseData.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 获取报警计划
 */
public class GetAlarmPlan extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId d1 the line is GET /device/d1/scene, with a non-null optional added after a
        // slash.
        String API = "GET /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        return buildDmsApi(API, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 请求内容
     */
    public static class RequestData {
        public String devId;
        public String optional;
        //!< 请求方法
        public final String METHOD = "GET";
        //!< 请求类型
        public final String CMD = "scene";

        public Body body = new Body();

        public static class Body {
            public int _nouse;
        }
    }

    /**
     * 返回内容
     */
    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer reader = new XmlSerializer();
            String xml = StringUtils2.substringBetween(getBody(), "<body>", "</body>");
            if (xml != null) {
                // data is set only when a body element is found; otherwise callers must handle a
                // null data.
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        /**
         * Rule is created empty with each ResponseData, so a new instance gives an empty list
         * rather than null.
         */
        public List<RuleStructElement> Rule = new ArrayList<>();

        /**
         * Each rule keeps period, mode and begin and end times as plain strings; their format is
         * not checked here.
         */
        public static class RuleStructElement {
            public String Period;
            public String Mode;
            public String BeginTime;
            public String EndTime;
        }
    }
}
