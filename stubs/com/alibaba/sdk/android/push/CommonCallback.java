// Stand-in for the push SDK's callback type, which is served only as an Android AAR.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
