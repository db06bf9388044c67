/*
 * Singleton that holds one shared Tracer. Each call to startSpan returns a fresh TraceSpan that is
 * not yet current and that the caller must end.
 */
package app.telemetry;

import app.trace.TraceSpan;

public final class Telemetry {
    public static final Telemetry instance = new Telemetry();

    private final Tracer tracer = new Tracer();

    public Tracer getTracer() {
        return tracer;
    }

    public static final class Tracer {
        public TraceSpan startSpan() {
            return new TraceSpan();
        }
    }
}
