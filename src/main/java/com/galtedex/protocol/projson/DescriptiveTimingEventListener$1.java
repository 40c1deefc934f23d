/*
 * A LinkedHashMap whose constructor puts nine timing-phase keys. Iteration returns them in put
 * order, from dns through to total.
 */
package com.galtedex.protocol.projson;

import java.util.LinkedHashMap;

/**
 * 计时事件描述
 *
 */
class DescriptiveTimingEventListener$1 extends LinkedHashMap<String, String> {
    DescriptiveTimingEventListener outer;

    DescriptiveTimingEventListener$1(DescriptiveTimingEventListener listener) {
        // The order of these put calls is the map's iteration order, so reordering them changes
        // the sequence any reader of the map sees.
        this.put("dns", "");
        this.put("tcp", "建立TCP连接（三次握手完成）");
        this.put("tls", "建立TLS/SSL连接（握手完成）");
        this.put("connectionAcquired","获取可用连接（复用连接池或新建）");
        this.put("requestHeaders", "");
        this.put("requestBody", "");
        this.put("responseHeaders", "");
        this.put("responseBody", "");
        this.put("total", "整个HTTP请求总耗时");
    }
}
