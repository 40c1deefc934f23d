/*
 * Builds a POST request that sets the video encoder parameters of one or more streams on a device
 * under the "video-encoding" command, and parses the reply. The caller adds a StreamStructElement
 * to data.body.Stream for each stream to change and then calls build(). build() assembles the
 * command line and wraps the serialized Body, list included, in an XML declaration and body tags
 * for buildDmsApi. createResponse() returns a new Response whose parse() fills data from the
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
 * 设置视频编码器参数
 */
public class SetVideoEncoding extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "video-encoding";

        //---------------------------------------------------------------------------------
        // 设置视频编码器参数。
        //
        // 串流码，索引从“1”开始，没有索引ID的编码器配置不下发，避免出现覆盖老数据
        // 主流：1，辅流：2；
        //
        // 比特率，单位 kb/s
        //
        // 帧率，单位 fps
        //
        // I帧间隔（两个I帧间隔的B帧和P帧数）取值范围1～149，仅在帧率允许修改和生效的时候生效。
        //
        // 支持分辨率：1920*1080，1280*720，640*480，640*360，320*240，320*180
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * The list starts empty, not null. Only the elements present when build() runs are
             * serialized, so a stream that is never added is not part of the request.
             */
            public List<StreamStructElement> Stream = new ArrayList<>();

            public static class StreamStructElement {
                /**
                 * ID defaults to 0 if never assigned. build() neither filters nor renumbers the
                 * entries, so setting 1 for the main stream or 2 for the sub stream is up to the
                 * caller.
                 */
                public int ID;
                /**
                 * Resolution is text in the same width*height form as the supported list, for
                 * example "1280*720"; the other stream settings are ints.
                 */
                public String Resolution;
                public int BitRate;
                public int Fps;
                public int IFrameIntv;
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
            // Without a body tag pair in the reply, data keeps its earlier value, which is null on
            // a new Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this gives "POST /device/cam1/video-encoding", followed by "/" and the
        // optional text when that is non-null.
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
