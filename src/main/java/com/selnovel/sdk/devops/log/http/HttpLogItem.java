/*
 * Wraps one captured log entry whose message is a JSON-encoded HTTP exchange and presents it
 * through the LogItem interface. The constructor parses the message once into an XHttpInfo. Every
 * content getter then branches on whether that parse succeeded, and falls back to a fixed
 * parse-failure prefix plus the raw message when it did not. Formatted text is built lazily and
 * cached, and toPostmanJson rebuilds the exchange as a single-request Postman v2.1 collection.
 * Time, level, tag, pid and process name come straight from the entry.
 */
package com.selnovel.sdk.devops.log.http;

import android.util.Log;

import com.selnovel.sdk.devops.log.data.LogEntry;
import com.selnovel.sdk.devops.log.http.postman.PostmanFormatV210;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.AppLogger;
import log.LogItem;

import devops.util.GsonHelper2;
import devops.util.HttpUtils;

/**
 * 描述: http log
 */

public class HttpLogItem implements LogItem {
    /**
     * Source record: its message is the JSON text parsed into httpInfo, and every fallback output
     * reuses it verbatim.
     */
    private final LogEntry entry;
    /**
     * Stays null when parsing fails; each getter checks it first, so a null here selects the
     * raw-message fallback instead of an exception.
     */
    private XHttpInfo httpInfo = null;
    /**
     * Shared with XHttpInfo.parse and both formattedBody methods, so changing its configuration
     * changes both how entries are read and how Map bodies are printed.
     */
    public static Gson gson = GsonHelper2.getGson();
    /**
     * Cache for getFormattedContent; filled on the first successful call and never cleared, which
     * holds because httpInfo is not reassigned after construction.
     */
    private String formattedContent;

    public HttpLogItem(LogEntry entry) {
        this.entry = entry;
        try {
            httpInfo = XHttpInfo.parse(entry.message);

        } catch (Exception e) {
            // The concatenation yields "OkHttpCollector addLogRecord exception:"; entries starting
            // with that text are not logged again when their parse fails.
            if (!entry.message.startsWith("OkHttpCollector" + " addLogRecord" + " exception:")) {
                AppLogger.log("DLOG", "HttpLogItem", "解析异常，原始数据：\n" + entry.message + "\n" + Log.getStackTraceString(e));
            }

        }
    }

    /**
     * Splits "a=1&b=&c=2=3" into {a=1}: "b=" splits to one element and "c=2=3" to three, so both
     * are dropped. Values are not URL-decoded, and a repeated key keeps its last value.
     */
    private Map<String, String> parseQuery(String knockParam) {
        String[] split = knockParam.split("&");
        Map<String, String> paramsExtra = new HashMap<>();
        try {
            for (String s : split) {
                if (s.contains("=")) {
                    String[] split1 = s.split("=");
                    if (split1.length == 2) {
                        paramsExtra.put(split1[0], split1[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsExtra;
    }

    @Override
    public long getTime() {
        return entry.timestamp;
    }

    @Override
    public String getHost() {
        if (httpInfo == null) {
            // Unlike the other getters, only the prefix is returned here, without the raw message.
            return "解析异常，原始数据：\n";
        }
        String url = httpInfo.request.url;
        String host = "";
        if (url != null && !url.trim().equals("")) {
            Pattern p = Pattern.compile("(?<=//|)(([\\w-])+\\.)+[\\w-]+");
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
            }
        }
        return host;
    }

    @Override
    public String getFormattedContent() {
        try {
            if (httpInfo == null) {
                return "解析异常，原始数据：\n" + entry.message;
            }
            if (formattedContent != null) {
                return formattedContent;
            } else {
                // Any exception while formatting, such as a null request or response, lands in the
                // catch below and gives the same fallback as a failed parse.
                formattedContent = httpInfo.getFormatContent().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "解析异常，原始数据：\n" + entry.message;
        }
        return formattedContent;
    }

    @Override
    public String getTag() {
        return entry.extra;
    }

    @Override
    public String getSimpleContent() {
        StringBuilder sb;
        if (httpInfo == null) {
            sb = new StringBuilder();
            sb.append("解析异常，原始数据：\n");
            sb.append(entry.message);
        } else {
            sb = httpInfo.getSimpleContent();
        }
        return sb.toString();
    }

    @Override
    public int getLevel() {
        return entry.level;
    }

    @Override
    public String getRawContent() {
        if (httpInfo == null) {
            return "解析异常，原始数据：\n" + entry.message;
        }
        return entry.message;
    }

    @Override
    public String getContent() {
        if (httpInfo == null) {
            return "解析异常，原始数据：\n" + entry.message;
        }
        return entry.message;
    }

    @Override
    public long getId() {
        return entry.pid;
    }

    @Override
    public String getType() {
        return "HTTP";
    }

    @Override
    public String getProcessName() {
        return entry.processName;
    }

    /**
     * A Map (what Gson produces for a JSON object read into an Object field) is re-serialized as
     * JSON; anything else uses its string form, and null becomes the text "null".
     */
    String formattedBody(Object responseObject) {
        if (responseObject == null) {
            return "null";
        }
        if (responseObject instanceof Map) {
            return gson.toJson(responseObject);
        } else {
            return String.valueOf(responseObject);
        }
    }

    public XHttpInfo getHttpInfo() {
        return httpInfo;
    }

    public String toPostmanJson() {
        try {
            if (httpInfo == null) {
                return "解析异常，原始数据：\n" + entry.message;
            }
            PostmanFormatV210 postmanFormatV210 = new PostmanFormatV210();
            List<PostmanFormatV210.PostmanHeader> headers = new ArrayList<>();
            Map<String, List<String>> headersMap = httpInfo.request.headersMap;
            if (headersMap != null) {
                Set<Map.Entry<String, List<String>>> entries = headersMap.entrySet();
                // A header with several values becomes one Postman header per value, all sharing
                // the key.
                for (Map.Entry<String, List<String>> entry : entries) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    for (String v : value) {
                        PostmanFormatV210.PostmanHeader header = new PostmanFormatV210.PostmanHeader();
                        header.key = key;
                        header.value = v;
                        header.type = "text";
                        headers.add(header);
                    }
                }
            }
            //解析url
            PostmanFormatV210.PostmanUrl postmanUrl = new PostmanFormatV210.PostmanUrl();
            String url = httpInfo.request.url;

            postmanUrl.raw = url;
            postmanUrl.protocol = url.substring(0, url.indexOf(":"));
            String s = HttpUtils.extractHost(url);
            String[] hosts = s.split("\\.");
            List<String> host = new ArrayList<>();
            for (String t : hosts) {
                host.add(t);
            }
            postmanUrl.host = host;
            int queryIndex = url.indexOf("?");
            int i = queryIndex;
            if (i == -1) {
                i = url.length();
            }
            // The path is the text after the first occurrence of the host, up to '?' or the end;
            // empty segments from leading or doubled slashes are dropped below.
            String substring = url.substring(url.indexOf(s) + s.length(), i);
            String[] split = substring.split("/");
            List<String> paths = new ArrayList<>();
            for (String p : split) {
                if (!p.isEmpty()) {
                    paths.add(p);
                }
            }
            postmanUrl.path = paths;
            // The test is greater than zero rather than not -1, so a '?' at index 0 adds no query
            // list; in that case and when there is no '?', postmanUrl.query stays unset.
            if (queryIndex > 0) {
                String substring2 = url.substring(queryIndex + 1);
                Map<String, String> querys = parseQuery(substring2);
                Set<Map.Entry<String, String>> entries = querys.entrySet();
                List<PostmanFormatV210.KeyValue> query = new ArrayList<>();
                for (Map.Entry<String, String> entry : entries) {
                    PostmanFormatV210.KeyValue keyValue = new PostmanFormatV210.KeyValue();
                    keyValue.key = entry.getKey();
                    keyValue.value = entry.getValue();
                    query.add(keyValue);
                }
                postmanUrl.query = query;
            }

            //解析request
            PostmanFormatV210.PostmanRequest request = new PostmanFormatV210.PostmanRequest();
            request.url = postmanUrl;
            request.method = httpInfo.request.method;
            request.header = headers;
            //解析body
            JSONObject body = new JSONObject();
            if (!"GET".equals(httpInfo.request.method)){
                // The lookup is the exact-case key "Content-Type" and only its first value is
                // used; any other spelling falls through to raw mode.
                List<String> strings = headersMap.get("Content-Type");
                String contentType = null;
                if (strings != null && strings.size() > 0) {
                    contentType = strings.get(0);
                }
                if (contentType != null && contentType.contains("www-form-urlencoded")) {
                    try {
                        body.putOpt("mode", "urlencoded");
                        if (httpInfo.responseObject != null) {
                            // Form fields are read from responseObject and parsed by the same
                            // rules as the URL query. When responseObject is null the urlencoded
                            // array is omitted and only the mode is set.
                            Map<String, String> querys = parseQuery(httpInfo.responseObject.toString());
                            Set<Map.Entry<String, String>> entries = querys.entrySet();
                            JSONArray al = new JSONArray();
                            for (Map.Entry<String, String> entry : entries) {
                                JSONObject requestBody = new JSONObject();
                                requestBody.putOpt("key", entry.getKey());
                                requestBody.putOpt("value", entry.getValue());
                                requestBody.putOpt("type","text");
                                al.put(requestBody);
                            }
                            body.putOpt("urlencoded", al);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        body.putOpt("mode", "raw");
                        body.putOpt("raw", formattedBody(httpInfo.responseObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // GET requests always export an empty raw body.
                try {
                    body.putOpt("mode", "raw");
                    body.putOpt("raw", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            request.body = body;
            //组装
            PostmanFormatV210.PostmanItem item = new PostmanFormatV210.PostmanItem();
            // Names the item after the last path segment, or after the whole URL when the path is
            // empty.
            if (postmanUrl.path != null && !postmanUrl.path.isEmpty()) {
                item.name = postmanUrl.path.get(postmanUrl.path.size() - 1);
            } else {
                item.name = url;
            }
            item.request = request;

            PostmanFormatV210.PostmanInfo info = new PostmanFormatV210.PostmanInfo();
            // A fresh random id on every call, so exporting the same item twice gives collections
            // with different ids.
            info.postmanId = UUID.randomUUID().toString();
            // The collection is named after the extracted host string.
            info.name = s;
            info.schema = "https://schema.getpostman.com/json/collection/v2.1.0/collection.json";

            List<PostmanFormatV210.PostmanItem> items = new ArrayList<>();
            items.add(item);
            postmanFormatV210.item = items;
            postmanFormatV210.info = info;
            return gson.toJson(postmanFormatV210);
        } catch (Exception e) {
            e.printStackTrace();
            return "解析异常，原始数据：\n" + entry.message;
        }
    }
}
