package tracing;

/** Work run inside a span; returns true when it ends the span itself. */
public interface SpanAction {
    boolean run();
}
