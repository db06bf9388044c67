/*
 * Reads the advertising ID through AdIdClient and stores it in the application's shared values
 * under "ADID", where JsBridge.getADId reads it for the page.
 */
package app.web;

import android.util.Log;

import app.ads.AdIdClient;
import com.gcardkeeper.GcardKeeperApplication;

public final class AdIdFetcher implements Runnable {
    public final GcardKeeperApplication application;

    public AdIdFetcher(GcardKeeperApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        // Any failure is dropped silently and leaves "ADID" unset, so the page gets no ID rather
        // than an error.
        try {
            String adId = AdIdClient.getAdIdInfo(application.getApplicationContext()).id;
            Log.d("App", "ID ADID success: " + adId);
            application.values.put("ADID", adId);
        } catch (Exception ignored) {
        }
    }
}
