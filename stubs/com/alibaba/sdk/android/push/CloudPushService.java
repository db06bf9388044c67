// Stand-in for the push channel, whose SDK and servers are not to be had here: registering
// gives the device a random id and reports success.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        deviceId = UUID.randomUUID().toString();
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
