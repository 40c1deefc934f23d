/*
 * Builds a POST request that uploads a list of alarm rules to one device under the "scene"
 * command, and parses the reply. The caller adds RuleStructElement entries to data.body.Rule and
 * then calls build(). build() joins the method, the device id, the command and an optional suffix
 * into a command line. It wraps the serialized Body in an XML declaration and a body element, then
 * passes both to buildDmsApi. createResponse() returns a fresh Response whose parse() reads the
 * reply.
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
 * 设置布防计划
 */
public class SetAlarmPlan extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "scene";

        //---------------------------------------------------------------------------------
        // 规则配置项，ruleItem说明：
        // Period：日期规则 0/1/2 0:工作日 1:休息日 2:每天
        // BeginTime：有效起始时间 00:00
        // EndTime：告警触发时间 00:00
        // Mode：告警模式。0：首页告警，1：安防摄像功能告警
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * The list starts empty rather than null, so build() can serialize a plan that has no
             * rules. Whatever the list holds when build() runs is what gets sent.
             */
            public List<RuleStructElement> Rule = new ArrayList<>();

            public static class RuleStructElement {
                /**
                 * All four rule fields are Strings, so Period and Mode are passed as text such as
                 * "2", and the times as text such as "08:30".
                 */
                public String Period;
                public String BeginTime;
                public String EndTime;
                public String Mode;
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            final XmlSerializer xs = new XmlSerializer();
            String body = getBody();
            // If the reply has no body tag pair, data is left as it was, which is null on a new
            // Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // With devId "cam1" and no optional part, this yields "POST /device/cam1/scene". A
        // non-null optional "a" turns it into "POST /device/cam1/scene/a".
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
