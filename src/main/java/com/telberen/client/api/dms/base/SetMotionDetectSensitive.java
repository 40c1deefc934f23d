/*
 * Builds a POST request that sets a device's motion detection sensitivity and threshold under the
 * "motion-detect-sensitive" command, and parses the reply. The caller fills data.devId and the
 * Body fields and then calls build(). build() creates the command line and an XML body, which
 * buildDmsApi receives together. createResponse() supplies the Response that reads the reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置移动侦测灵敏度
 */
public class SetMotionDetectSensitive extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "motion-detect-sensitive";

        //---------------------------------------------------------------------------------
        // 设置移动侦测阈值，总共支持1—100级。
        // 灵敏度，1-5，数字越大灵敏度越低。仅支持单参数设置，端侧自定义的检测灵敏度阈值1~100
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Both fields hold 0 until assigned, and build() serializes the Body as a whole. A
             * field left untouched therefore still holds 0 when the Body is serialized.
             */
            public int Sensitive;
            public int Threshold;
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
            // A null result from the search means no body tag pair was found, and data keeps its
            // earlier value.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1" and no optional part, this gives "POST
        // /device/cam1/motion-detect-sensitive". The optional part is appended only when it is
        // non-null.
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
