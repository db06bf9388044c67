/*
 * Finishes start-up once the instance-ID task completes: it records a trace span about the result,
 * publishes the ID to the application's shared values and appends it to the activity's web URL,
 * then configures the WebView and loads that URL. The JavaScript bridge and PageLoadClient are
 * attached before loadUrl, so the first page sees both.
 */
package app.web;

import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gcardkeeper.GcardKeeperApplication;
import com.gcardkeeper.MainActivity;

import app.attributes.AttributeKeys;
import app.attributes.EventAttributes;
import app.scope.SpanScope;
import app.tasks.CompletionListener;
import app.tasks.TaskResult;
import app.telemetry.Telemetry;
import app.trace.TraceSpan;

public final class WebViewLoader implements CompletionListener {
    public final MainActivity activity;

    public WebViewLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(TaskResult task) {
        // A failed task yields an empty ID, so the shared value is an empty string and the page
        // URL is loaded unchanged.
        String instanceId = task.isSuccessful() ? task.getResult().toString() : "";

        TraceSpan instanceIdTrace = Telemetry.instance.getTracer().startSpan();
        // The span is current only inside this block; finally ends it on every path, and any
        // exception marks it failed and is rethrown, so nothing below runs.
        try(SpanScope ignored = instanceIdTrace.makeCurrent()) {
            instanceIdTrace.setSucceeded(task.isSuccessful());
            instanceIdTrace.setAttribute("InstanceId", instanceId);
            instanceIdTrace.setAttribute("VERSION_CODE", Build.MODEL);
            instanceIdTrace.setSdkLevel(Build.VERSION.SDK_INT);
            instanceIdTrace.setAttribute("BRAND",Build.BRAND);
            instanceIdTrace.setAttribute("PRODUCT ", Build.PRODUCT);
            instanceIdTrace.addAttributes(EventAttributes.of(AttributeKeys.forBoolean("Succeed"), task.isSuccessful(), AttributeKeys.forString("InstanceId"), instanceId));
        } catch (Throwable e) {
            instanceIdTrace.markFailed();
            throw e;
        } finally {
            instanceIdTrace.end();
        }

        ((GcardKeeperApplication)activity.getApplicationContext()).values.put("firebaseInstanceId", instanceId);

        // webUrl is appended to, not replaced, so this must run once per load or the ID is added
        // again; a webUrl ending in "id=" with ID "abc" ends in "id=abc".
        activity.webUrl += instanceId;

        WebView webView = activity.binding.webView;

        WebSettings webSettings = webView.getSettings();
        // Local file access stays off while JavaScript and DOM storage are on for the web app;
        // mixed content is never allowed, so an https page cannot load http resources.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " samplehouse:gcardkeeper:Android");
        // An added JavaScript interface takes effect on the next page load, so it is added before
        // loadUrl for the first page to see the Android object.
        webView.addJavascriptInterface(new JsBridge(activity), "Android");

        // Set before loadUrl so link routing and the loading-view swap apply to the first page as
        // well.
        webView.setWebViewClient(new PageLoadClient(activity.binding));
        webView.loadUrl(activity.webUrl);

        webView.setWebChromeClient(new FileChooserChromeClient(activity));

        Log.d("GcardKeeper app", "loadWeb: " + webView.getUrl());
        Log.d("GcardKeeper app", "getFirebaseInstance onComplete: " + task.isSuccessful());
        Log.d("GcardKeeper app", "getFirebaseInstance onComplete: " + instanceId);
    }
}
