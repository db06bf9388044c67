/*
 * Saves the app's install referrer once the referrer client has connected. A successful setup
 * reads the referrer string and writes it to the "afrcards_prefs" preferences under "referrerUrl",
 * where JsBridge.getReferrerUrl picks it up; the two known failure codes and a failed fetch are
 * only logged.
 */
package app.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import app.referrer.ReferrerStateListener;
import com.gcardkeeper.GcardKeeperApplication;

public final class InstallReferrerListener implements ReferrerStateListener {
    public final GcardKeeperApplication application;

    public InstallReferrerListener(GcardKeeperApplication application) {
        this.application = application;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        String message;
        // Code 0 is treated as success, 1 as service unavailable and 2 as feature not supported,
        // going by the message logged for each.
        switch (responseCode) {
            case 0:
                try {
                    String referrerUrl = application.referrerClient.fetchReferrerDetails().data.getString("install_referrer");
                    SharedPreferences sharedPrefs = application.getSharedPreferences("afrcards_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putString("referrerUrl", referrerUrl);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read of the same preferences sees the value.
                    editor.apply();
                    // Returning here skips the log line below, which is only for failures.
                    return;
                } catch (RemoteException e) {
                    message = "onInstallReferrerSetupFinished: " + e.getMessage();
                    // This break keeps a failed fetch from falling through into the code 2 branch;
                    // its message is logged below.
                    break;
                }
            case 2:
                message = "onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED";
                break;
            case 1:
                message = "onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE";
                break;
            // Any other code returns without logging or storing anything.
            default:
                return;
        }
        Log.d("App", message);
    }
}
