package app.util;

public final class FileNameFactory {
    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
