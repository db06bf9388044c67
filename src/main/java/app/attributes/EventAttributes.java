/*
 * Holds named values in insertion order so that TraceSpan.addAttributes can copy them onto a span.
 */
package app.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventAttributes {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public static <A, B> EventAttributes of(AttributeKeys.Key<A> key1, A value1, AttributeKeys.Key<B> key2, B value2) {
        EventAttributes attributes = new EventAttributes();
        attributes.values.put(key1.name, value1);
        // If both keys have the same name, this put replaces the first value and the entry keeps
        // its first position, so only one entry is left.
        attributes.values.put(key2.name, value2);
        return attributes;
    }
}
