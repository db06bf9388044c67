/*
 * Makes typed keys that hold only a name. The type parameter lets EventAttributes.of check at
 * compile time that each value matches its key, and the package-private constructor means keys
 * come only from these factories.
 */
package app.attributes;

public final class AttributeKeys {
    public static Key<Boolean> forBoolean(String name) {
        return new Key<>(name);
    }

    public static Key<String> forString(String name) {
        return new Key<>(name);
    }

    public static final class Key<T> {
        public final String name;

        Key(String name) {
            this.name = name;
        }
    }
}
