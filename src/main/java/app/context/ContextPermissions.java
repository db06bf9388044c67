/*
 * Asks the context whether the app holds a permission and returns PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package app.context;

import android.content.Context;

public final class ContextPermissions {
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
