/*
 * Forwards a permission request to the activity; the answer comes back later in its
 * onRequestPermissionsResult with the same request code.
 */
package app.activity;

import android.app.Activity;

public final class ActivityPermissions {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
