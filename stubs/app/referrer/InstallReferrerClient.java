// Stand-in for the app store's install-referrer service. With no store here it answers 0 (OK) with the
// referrer set on it, and 2 (FEATURE_NOT_SUPPORTED) without one.
package app.referrer;

import android.os.Bundle;
import android.os.RemoteException;

public final class InstallReferrerClient {
    public String referrer;

    public void startConnection(ReferrerStateListener listener) {
        // The listener runs before startConnection returns, whereas the store's client reports
        // setup asynchronously.
        listener.onInstallReferrerSetupFinished(referrer != null ? 0 : 2);
    }

    public ReferrerDetails fetchReferrerDetails() throws RemoteException {
        Bundle data = new Bundle();
        data.putString("install_referrer", referrer);
        return new ReferrerDetails(data);
    }

    public static final class ReferrerDetails {
        public final Bundle data;

        ReferrerDetails(Bundle data) {
            this.data = data;
        }
    }
}
