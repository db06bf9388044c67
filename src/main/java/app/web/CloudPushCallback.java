/*
 * Receives the result of setting up the cloud push channel. On success it stores the push
 * service's device ID in the application's shared values under "aliyunPushDeviceId", which
 * JsBridge.getAliyunPushDeviceId hands to the page; on failure it only logs the code and message,
 * so that key stays unset.
 */
package app.web;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.gcardkeeper.GcardKeeperApplication;

public final class CloudPushCallback implements CommonCallback {
    public final CloudPushService pushService;
    public final GcardKeeperApplication application;

    public CloudPushCallback(GcardKeeperApplication application, CloudPushService pushService) {
        this.application = application;
        this.pushService = pushService;
    }

    @Override
    public void onSuccess(String response) {
        String deviceId = pushService.getDeviceId();
        application.values.put("aliyunPushDeviceId", deviceId);
        Log.d("App", "init cloudchannel success, deviceId" + deviceId);
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.d("App", "init cloud channel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }
}
