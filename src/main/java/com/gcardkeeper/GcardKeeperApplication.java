/*
 * Starts three lookups when the process starts: an install-referrer connection, an advertising-id
 * fetch on its own thread, and push registration. Each listener or callback receives this
 * application. The values map is concurrent so that it can be written from the fetch thread and
 * the main thread alike.
 */
package com.gcardkeeper;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;

import app.referrer.InstallReferrerClient;
import app.web.AdIdFetcher;
import app.web.CloudPushCallback;
import app.web.InstallReferrerListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GcardKeeperApplication extends Application {
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate() {
        super.onCreate();
        referrerClient = new InstallReferrerClient();
        referrerClient.startConnection(new InstallReferrerListener(this));

        // The fetch runs on a new thread, so its result can arrive after the activity has already
        // started; MainActivityTest polls for it for this reason.
        new Thread(new AdIdFetcher(this)).start();

        CloudPushService pushService = new CloudPushService();
        pushService.register(this, new CloudPushCallback(this, pushService));
    }
}
