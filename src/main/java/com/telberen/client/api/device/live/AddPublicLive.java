/*
 * Creates a public live session whose source is described by device, stream and record blocks, and
 * reads back a token, a page and a list of streams. build turns data into JSON for buildSaasApi.
 * The Response from createResponse maps the reply into ResponseData through Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddPublicLive extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.live.AddPublicLive", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        /**
         * ownerId and coverUpdate are always sent, as 0 when unset. endTime, type, mode, beginTime
         * and pid are sent only when they are not null.
         */
        public long ownerId;
        public String endTime;
        public String type;
        public String mode;
        public int coverUpdate;
        public String beginTime;
        public String pid;

        /**
         * All three sub-blocks are built up front, so every one of them is sent. If only
         * stream.url is set, the JSON is
         * "source":{"device":{"streamId":0},"stream":{"url":...},"record":{}}. This means
         * device.streamId is always present.
         */
        public Source source = new Source();

        public static class Source
        {
            public Device device = new Device();
            public Stream stream = new Stream();
            public Record record = new Record();

            public static class Device
            {
                public String deviceId;
                public String channelId;
                public int streamId;
            }

            public static class Stream
            {
                public String url;
            }

            public static class Record
            {
                public String begin;
                public String type;
                public String end;
                public String channelId;
                public String deviceId;
            }
        }
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject d)
        {
            Gson gson = new Gson();
            try
            {
                // Gson parses the reply text. If streams is absent, the list stays empty. On a
                // JsonParseException only the trace is printed, and data stays null on a fresh
                // Response.
                data = gson.fromJson(d.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String token;
        public String page;

        public List<StreamsElement> streams = new ArrayList<>();

        /**
         * Each stream carries both url and urlHttps. Either one is null if its key is missing.
         * streamId is 0 if its key is missing.
         */
        public static class StreamsElement
        {
            public String coverUrl;
            public String url;
            public String urlHttps;
            public int streamId;
        }
    }
}
