/*
 * Receives the numeric setup result from InstallReferrerClient.startConnection, for example 0 for
 * OK.
 */
package app.referrer;

public interface ReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
