/*
 * An OkHttp event listener that stores a System.nanoTime timestamp for each phase event of a call
 * in a map keyed by event name, and logs each phase's duration through NorveBexLogger when the
 * call ends. logAllTimings pairs start and end keys, and logTiming skips any pair with a missing
 * timestamp, so phases that did not happen produce no line. Only callEnd triggers logging, so
 * failed calls log nothing. Entries are overwritten but never removed, so if one instance served
 * several calls, a phase skipped later would report an earlier call's times.
 */
package com.galtedex.protocol.projson;

import logger2.NorveBexLogger;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class DescriptiveTimingEventListener extends EventListener {

    // 用于存储各个事件发生的时间戳
    private final Map<String, Long> eventTimes = new LinkedHashMap<>();
    /**
     * The same value is also stored under "callStart" in eventTimes, and that map entry is what
     * logTiming reads.
     */
    private long callStartNanos;
    // 阶段事件名称到本地化描述的映射表
    private final Map<String, String> eventDescriptions = new LinkedHashMap<String, String>() {{
        // 对应事件名称到描述
        put("dns", "DNS解析域名，获取IP地址列表");
        put("tcp", "建立TCP连接（三次握手完成）");
        put("tls", "建立TLS/SSL连接（握手完成）");
        put("connectionAcquired", "获取可用连接（复用连接池或新建）");
        put("requestHeaders", "发送HTTP请求头");
        put("requestBody", "发送HTTP请求体");
        put("responseHeaders", "接收HTTP响应头");
        put("responseBody", "接收HTTP响应体");
        put("total", "整个HTTP请求总耗时");
    }};

    // 记录DNS解析的开始和结束时间
    @Override
    public void dnsStart(Call call, String domainName) {
        eventTimes.put("dnsStart", System.nanoTime());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        eventTimes.put("dnsEnd", System.nanoTime());
    }

    // 记录TCP连接的开始和结束时间
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        eventTimes.put("connectStart", System.nanoTime());
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        eventTimes.put("connectEnd", System.nanoTime());
    }

    // 记录TLS握手的开始和结束时间
    @Override
    public void secureConnectStart(Call call) {
        eventTimes.put("secureConnectStart", System.nanoTime());
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        eventTimes.put("secureConnectEnd", System.nanoTime());
    }

    // 记录调用的开始时间
    @Override
    public void callStart(Call call) {
        // 第一个事件，记录整个调用的开始时间
        callStartNanos = System.nanoTime();
        eventTimes.put("callStart", callStartNanos);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // 获取可用连接（复用或新建）
        eventTimes.put("connectionAcquired", System.nanoTime());

        // 记录连接相关信息
        Protocol protocol = connection.protocol();
        InetSocketAddress route = connection.route().socketAddress();
        // A "connectStart" entry means a socket was opened for this call, which is reported as a
        // new connection; without one the connection is reported as reused from the pool.
        String reuse = eventTimes.containsKey("connectStart") ? "新建连接" : "复用连接";

        // 记录连接来源信息
        NorveBexLogger.INSTANCE.info("OkHttpEvent", String.format("连接获取: 地址=%s, 协议=%s, 状态=%s",
                route, protocol, reuse));
    }

    // 记录请求发送的开始和结束时间
    @Override
    public void requestHeadersStart(Call call) {
        eventTimes.put("requestHeadersStart", System.nanoTime());
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        eventTimes.put("requestHeadersEnd", System.nanoTime());
    }

    @Override
    public void requestBodyStart(Call call) {
        eventTimes.put("requestBodyStart", System.nanoTime());
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        eventTimes.put("requestBodyEnd", System.nanoTime());
    }

    // 记录响应接收的开始和结束时间
    @Override
    public void responseHeadersStart(Call call) {
        eventTimes.put("responseHeadersStart", System.nanoTime());
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        eventTimes.put("responseHeadersEnd", System.nanoTime());
    }

    @Override
    public void responseBodyStart(Call call) {
        eventTimes.put("responseBodyStart", System.nanoTime());
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        eventTimes.put("responseBodyEnd", System.nanoTime());
    }

    // 记录调用结束时间，计算总耗时并打印
    @Override
    public void callEnd(Call call) {
        // 最后一个事件，记录调用结束时间
        long callEndNanos = System.nanoTime();
        // This is the only place where the timings are logged.
        eventTimes.put("callEnd", callEndNanos);

        // 计算并打印详细耗时
        logAllTimings(call);
    }

    // 打印所有阶段的耗时
    private void logAllTimings(Call call) {
        NorveBexLogger.INSTANCE.info("OkHttpEvent", "======= HTTP Request Detailed Timing =======" + ", hashCode ===== " + call.hashCode() + " url === " + call.request().url().toString());
        logTiming("DNS解析", "dnsStart", "dnsEnd", eventDescriptions.get("dns"), call);
        logTiming("TCP连接", "connectStart", "connectEnd", eventDescriptions.get("tcp"), call);
        logTiming("TLS握手", "secureConnectStart", "secureConnectEnd", eventDescriptions.get("tls"), call);
        // Acquisition is measured from callStart rather than from its own start event, so for a
        // new connection it includes the DNS, TCP and TLS time.
        logTiming("连接获取", "callStart", "connectionAcquired", eventDescriptions.get("connectionAcquired"), call);
        logTiming("请求头发送", "requestHeadersStart", "requestHeadersEnd", eventDescriptions.get("requestHeaders"), call);
        logTiming("请求体发送", "requestBodyStart", "requestBodyEnd", eventDescriptions.get("requestBody"), call);
        logTiming("响应头接收", "responseHeadersStart", "responseHeadersEnd", eventDescriptions.get("responseHeaders"), call);
        logTiming("响应体接收", "responseBodyStart", "responseBodyEnd", eventDescriptions.get("responseBody"), call);
        // For example, callStart at 1,000,000,000 ns and callEnd at 1,250,000,000 ns give 250 ms.
        logTiming("总耗时", "callStart", "callEnd", eventDescriptions.get("total"), call);
        NorveBexLogger.INSTANCE.info("OkHttpEvent", "=========================");
    }

    // 计算并打印两个事件之间的耗时
    private void logTiming(String stage, String startEvent, String endEvent, String description, Call call) {
        Long start = eventTimes.get(startEvent);
        Long end = eventTimes.get(endEvent);

        if (start != null && end != null) {
            // Integer division truncates, so any phase shorter than 1 ms prints as 0: 999,999 ns
            // gives 0 ms.
            long duration = (end - start) / 1000000; // 纳秒转毫秒
            // 包含描述和阶段名称
            NorveBexLogger.INSTANCE.info("OkHttpEvent", String.format("%s %-15s:%5d ms | %s%n", call.hashCode(), stage, duration, description));
        }
    }
}
