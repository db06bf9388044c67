/*
 * Collects attributes for one operation and writes them to the log as a single line when end is
 * called. makeCurrent installs the span in SpanScope's thread-local until that scope is closed.
 * Attributes keep their insertion order, and a repeated key replaces its earlier value in place.
 * The ok or failed status comes only from markFailed; setSucceeded(false) changes only the
 * attribute.
 */
package app.trace;

import android.util.Log;

import app.attributes.EventAttributes;
import app.scope.SpanScope;

import java.util.LinkedHashMap;
import java.util.Map;

// There is no tracing server: end() reports the finished span to the log, which stands for the exporter.
public final class TraceSpan {
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private boolean failed;

    public SpanScope makeCurrent() {
        return new SpanScope(this);
    }

    public void setSucceeded(boolean succeeded) {
        attributes.put("succeeded", succeeded);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setSdkLevel(int sdkLevel) {
        attributes.put("sdkLevel", sdkLevel);
    }

    public void addAttributes(EventAttributes eventAttributes) {
        attributes.putAll(eventAttributes.values);
    }

    public void markFailed() {
        failed = true;
    }

    public void end() {
        // For example, after setSucceeded(true) and setSdkLevel(35) the line reads "span ok
        // {succeeded=true, sdkLevel=35}". Each call to end logs another line.
        Log.i("Telemetry", "span " + (failed ? "failed " : "ok ") + attributes);
    }
}
