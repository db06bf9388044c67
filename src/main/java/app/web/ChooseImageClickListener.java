/*
 * Handles the choice made in the dialog built by FileChooserChromeClient, where index 0 is its
 * "Camera" item and index 1 its "Album" item; any other index does nothing.
 */
package app.web;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import app.activity.ActivityPermissions;
import app.context.ContextPermissions;
import com.gcardkeeper.MainActivity;

public final class ChooseImageClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ChooseImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // The camera opens at once only if the permission is already held; otherwise opening
            // it depends on the activity's handling of permission request code 1.
            if (ContextPermissions.check(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.openCamera();
            } else {
                ActivityPermissions.request(activity, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else if (which == 1) {
            // Picks from the shared image collection; the chosen image comes back to the activity
            // under request code 2.
            Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(picture, 2);
        }
    }
}
