/*
 * Exposes device and app details to JavaScript in the WebView, which WebViewLoader registers under
 * the name "Android". The getters return what other callbacks have placed in the application's
 * shared values map (advertising ID, push device ID, instance ID) or in preferences (the install
 * referrer), so each returns only what has arrived by the time the page asks. The remaining
 * methods act for the page: copying text, showing a toast and saving a base64 image to the shared
 * Pictures folder.
 */
package app.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gcardkeeper.GcardKeeperApplication;
import com.gcardkeeper.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class JsBridge {
    /**
     * The activity itself, used as the Context for system services, package queries and toasts.
     */
    public final Context context;
    public final GcardKeeperApplication application;

    public JsBridge(MainActivity activity) {
        context = activity;
        // The cast requires the application class to be GcardKeeperApplication.
        application = (GcardKeeperApplication) activity.getApplicationContext();
    }

    @JavascriptInterface
    public void copyTextToClipboard(String text) {
        ClipboardManager clipboard =  (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    @JavascriptInterface
    public String getADId() {
        return application.values.get("ADID");
    }

    @JavascriptInterface
    public String getAliyunPushDeviceId() {
        return application.values.get("aliyunPushDeviceId");
    }

    @JavascriptInterface
    public String getFirebaseInstanceId() {
        return application.values.get("firebaseInstanceId");
    }

    @JavascriptInterface
    public String getReferrerUrl() {
        // Returns an empty string until InstallReferrerListener has stored a referrer.
        SharedPreferences prefs = application.getSharedPreferences("afrcards_prefs", Context.MODE_PRIVATE);
        return prefs.getString("referrerUrl", "");
    }

    @JavascriptInterface
    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            return 0;
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            return "0.0.0";
        }
    }

    @JavascriptInterface
    public boolean saveImage(String base64Data) {
        // Expects plain base64 text; bytes that decode to no image give a null bitmap, and the
        // method then returns false without creating a file.
        byte[] decodeBytes = Base64.decode(base64Data, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);

        // Names follow gcardkeeper_yyyyMMdd_HHmmss.jpg in the default time zone, and the image is
        // always re-encoded as JPEG at quality 100 whatever format was sent.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "gcardkeeper_" + timeStamp + ".jpg";

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = new File(folder, imageFileName);
        boolean success = false;

        if (bitmap != null) {
            try {
                OutputStream outStream = new FileOutputStream(image);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
                // The media scan makes the new file visible to gallery apps; it runs
                // asynchronously, so true means the file was written, not that the scan finished.
                MediaScannerConnection.scanFile(context, new String[]{image.getAbsolutePath()}, null, new MediaScanListener());
                success = true;
            } catch (IOException e) {
                // the image could not be written, report failure
            }
        }
        return success;
    }

    @JavascriptInterface
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
