/*
 * Makes a span current on this thread until close restores the span that was current before, so
 * nested scopes unwind in order.
 */
package app.scope;

import app.trace.TraceSpan;

public final class SpanScope implements AutoCloseable {
    public static final ThreadLocal<TraceSpan> current = new ThreadLocal<>();

    /**
     * Field initializers run before the constructor body, so this reads the span that the
     * constructor is about to replace.
     */
    private final TraceSpan previous = current.get();

    public SpanScope(TraceSpan span) {
        current.set(span);
    }

    @Override
    public void close() {
        current.set(previous);
    }
}
