/*
 * When the chooser dialog is dismissed without a choice, answers the pending WebView file request
 * with null, meaning no file was chosen, which closes the page's chooser request.
 */
package app.web;

import android.content.DialogInterface;

import com.gcardkeeper.MainActivity;

public final class FileChooserCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public FileChooserCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.filePathCallback.onReceiveValue(null);
    }
}
