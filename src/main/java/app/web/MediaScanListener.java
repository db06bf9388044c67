/*
 * Logs the path and content URI once a saved image has been scanned into the media store; the URI
 * is null when the scan fails.
 */
package app.web;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final String TAG = "TAG";

    @Override
    public void onScanCompleted(String path,  Uri uri) {
        Log.d(TAG, "onScanCompleted: " + uri);
        Log.d(TAG, "onScanCompleted: " + path);
    }
}
