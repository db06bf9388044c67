/*
 * Hosts the web page. onCreate binds the views, reads the start URL and requests the instance id
 * with a WebViewLoader as the completion listener. The file-chooser flow works through shared
 * fields: filePathCallback holds the page's pending callback, openCamera stores the photo target
 * in photoUri, and both the permission result and the activity result end by answering
 * filePathCallback.
 */
package com.gcardkeeper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import app.instanceid.InstanceIdService;
import app.ui.ViewHolder;
import app.web.WebViewLoader;

public class MainActivity extends Activity {
    public ViewHolder binding;
    public String webUrl;
    public ValueCallback<Uri[]> filePathCallback;
    public Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ViewHolder(this);
        webUrl = getString(R.string.web_url);
        InstanceIdService.getId(new WebViewLoader(this));
    }

    public void openCamera() {
        // The empty image entry is created first so the camera can write into it. The camera's
        // result carries no data, so onActivityResult answers with photoUri.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(camera, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. A denial, or an empty result from an interrupted
        // request, answers the page with null.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                filePathCallback.onReceiveValue(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK gives null. On success, request code 2 takes the URI
        // from the returned intent, and any other code uses photoUri. For example, camera code 1
        // with RESULT_OK answers [photoUri].
        Uri uri = resultCode != RESULT_OK ? null : requestCode == 2 ? data.getData() : photoUri;
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
    }
}
