/*
 * Wraps an OpenTelemetry span taken from TraceManager's tracer. Each constructor starts the span
 * at once and tags it with the app key, device id, app version and the device model and OS
 * details. A span can be a root, a child of a remote parent named by trace and span ids, or a
 * child of another DHSpan. start runs an action with the span made current, so spans started
 * inside it take this one as parent.
 */
package com.melrarix.dhtracechain;

import com.melrarix.dhutils.DeviceInfo2;

import tracing.SpanAction;
import tracing.TraceManager;

import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.Scope;

import java.io.Serializable;

import io.opentelemetry.api.common.Attributes;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanContext;
import io.opentelemetry.api.trace.TraceFlags;
import io.opentelemetry.api.trace.TraceState;

public class DHSpan implements Serializable {
    private Span span;
    private String spanName;

    public DHSpan(String spanName) {
        this.spanName = spanName;
        // With no explicit parent the builder uses whatever span Context.current holds.
        span = TraceManager.getTracer().spanBuilder(spanName).startSpan();
        addCommonAttr();
    }

    public DHSpan(String spanName, String traceId, String parentSpanId) {
        // The remote parent is marked sampled with the default trace state, so this span joins the
        // given trace under the given parent span id.
        Context parentContext = withSpanContext(
                SpanContext.createFromRemoteParent(traceId, parentSpanId, TraceFlags.getSampled(), TraceState.getDefault()), Context.current());
        this.spanName = spanName;
        span = TraceManager.getTracer().spanBuilder(spanName).setParent(parentContext).startSpan();
        addCommonAttr();
    }

    public DHSpan(String spanName, DHSpan dhSpan) {
        this.spanName = spanName;
        // dhSpan must be non-null; its span becomes the parent whatever context is current.
        Context parentContext = Context.current().with(dhSpan.span);
        span = TraceManager.getTracer().spanBuilder(spanName).setParent(parentContext).startSpan();
        addCommonAttr();
    }

    private void addCommonAttr() {
        setAttribute("appKey", TraceManager.appKey);
        setAttribute("deviceId", TraceManager.deviceId);
        setAttribute("app_version", TraceManager.appVersion);
        DeviceInfo2 deviceInfo2 = DeviceInfo2.INSTANCE;
        setAttribute("model", deviceInfo2.getModel());
        setAttribute("os", deviceInfo2.getOs());
        setAttribute("os_version", deviceInfo2.getOsVersion());
    }

    private Context withSpanContext(SpanContext spanContext, Context baggage) {
        return baggage.with(Span.wrap(spanContext));
    }

    public void addSpanEvent(String eventName, Attributes attributes2) {
        // A null attributes argument records the event with no attributes.
        if (attributes2 != null) {
            span.addEvent(eventName, attributes2);
        } else {
            span.addEvent(eventName);
        }
    }

    public void end() {
        // When tracing is disabled the span is left unended.
        if (TraceManager.isEnabled()) {
            span.end();
        }
    }

    public String getSpanId() {
        return span.getSpanContext().getSpanId();
    }

    public String getTraceId() {
        return span.getSpanContext().getTraceId();
    }


    public void setAttribute(String key, String value) {
        span.setAttribute(key, value);
    }

    // The span is ended here unless the action reports that it will end it itself
    public void start(SpanAction it) {
        // isStart stays false if the action returns false or throws.
        boolean isStart = false;
        try {
            try (Scope currentScope = span.makeCurrent()) {
                isStart = it.run();
            } catch (Exception e) {
                // The exception is not rethrown; the span is marked as an error with its own name
                // as the description.
                span.setStatus(StatusCode.ERROR, spanName);
            }
        } finally {
            // Runs after the scope has closed, so the span is no longer current when it ends.
            if (!isStart) {
                end();
            }
        }
    }
}
