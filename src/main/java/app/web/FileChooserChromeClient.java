/*
 * Replaces the WebView's file chooser with a two-item Camera/Album dialog. Returning true takes
 * ownership of filePathCallback, which is kept on the activity so the dialog's listeners and the
 * activity's result handling can answer it later.
 */
package app.web;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gcardkeeper.MainActivity;

public final class FileChooserChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public FileChooserChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The order of these items fixes the indexes ChooseImageClickListener tests: 0 for Camera,
        // 1 for Album.
        String[] items = new String[]{"Camera", "Album"};

        new AlertDialog.Builder(activity)
                .setItems(items, new ChooseImageClickListener(activity))
                .setOnCancelListener(new FileChooserCancelListener(activity))
                .setCancelable(true)
                .show();

        // Storing the callback after show() still comes before any choice or cancel, because those
        // listeners run later on the UI thread.
        activity.filePathCallback = filePathCallback;
        return true;
    }
}
