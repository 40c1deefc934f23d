/*
 * Plain data classes that Gson maps to and from a collection document: a top-level info block plus
 * a list of items, each holding one request with its URL parts, headers and body. Public fields
 * carry the JSON key names directly, and @Keep stops code shrinking from renaming them, which
 * reflection-based mapping depends on.
 */
package com.selnovel.sdk.devops.log.http.postman;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

@Keep
public class PostmanFormatV210 {

    public PostmanInfo info;
    public List<PostmanItem> item;

    public static class PostmanInfo{
        /**
         * Maps the underscore-prefixed JSON key onto a Java-style field name.
         */
        @SerializedName("_postman_id")
        public String postmanId;
        public String name;
        public String description;
        public String schema;
    }

    public static class PostmanItem{
        public String name;
        public PostmanRequest request;
    }

    public static class PostmanRequest{
        public String name;
        public String method;
        public PostmanUrl url;
        public List<PostmanHeader> header;
        public JSONObject body;
    }

    public static class PostmanUrl{
        public String raw;
        public String protocol;
        public List<String> host;
        public List<String> path;
        public List<KeyValue> query;
    }

    public static class PostmanHeader{
        public String key;
        public String value;
        public String type;
        public String description;
    }

    public static class KeyValue{
        public String key;
        public String value;
    }
}
