/*
 * Robolectric tests that drive MainActivity through its views, the WebView's clients, the log and
 * the object the WebView exposes to JavaScript as Android. Each test starts from a freshly set-up
 * activity, and the start-up work has already finished by then, so tests read its results at once.
 * File-chooser tests collect every answer the page would get in answers, in order, nulls included.
 */
package com.gcardkeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.tasks.TaskResult;
import app.web.FileChooserChromeClient;
import app.web.InstallReferrerListener;
import app.web.JsBridge;
import app.web.WebViewLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private JsBridge bridge;
    private final List<Uri[]> answers = new ArrayList<>();

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate has finished
        // before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.binding.webView;
        // The tests call the bridge's methods directly, not through JavaScript.
        bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("Android");
    }

    /**
     * Each message is followed by a newline, so counting newlines gives the number of lines logged
     * under the tag.
     */
    private String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void startLoadsThePageWithTheInstanceId() {
        // The page URL is the web_url string with the instance id appended directly, with no
        // separator between them.
        assertEquals(activity.getString(R.string.web_url) + bridge.getFirebaseInstanceId(), shadowOf(webView).getLastLoadedUrl());
        assertFalse(bridge.getFirebaseInstanceId().isEmpty());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Only the suffix is checked, so the text before it may change.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" samplehouse:gcardkeeper:Android"));
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof FileChooserChromeClient);
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        assertNotEquals(View.VISIBLE, activity.binding.contentView.getVisibility());
    }

    @Test
    public void bridgeReturnsTheStartUpIds() throws InterruptedException {
        // The advertising id comes from a background thread, so the test polls up to 200 times at
        // 10 ms each, about 2 seconds, before it asserts.
        for (int i = 0; i < 200 && bridge.getADId() == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(bridge.getADId());
        assertNotNull(bridge.getAliyunPushDeviceId());
    }

    @Test
    public void installReferrerBranches() {
        // With no referrer set at start-up, code 2 is logged as FEATURE_NOT_SUPPORTED and the
        // bridge's referrer stays empty.
        assertEquals("", bridge.getReferrerUrl());
        assertTrue(log("App").contains("onInstallReferrerSetupFinished: FEATURE_NOT_SUPPORTED"));
        GcardKeeperApplication application = (GcardKeeperApplication) activity.getApplication();
        InstallReferrerListener listener = new InstallReferrerListener(application);
        listener.onInstallReferrerSetupFinished(1);
        assertTrue(log("App").contains("onInstallReferrerSetupFinished: SERVICE_UNAVAILABLE"));
        // With a referrer set, the next connection answers 0 and the referrer then shows through
        // the bridge.
        application.referrerClient.referrer = "utm_source=test";
        application.referrerClient.startConnection(listener);
        assertEquals("utm_source=test", bridge.getReferrerUrl());
    }

    @Test
    public void startRecordsTheInstanceIdSpan() {
        String span = log("Telemetry");
        // Exactly one Telemetry line must exist: it begins with "span ok", and its only newline is
        // the one log() appended.
        assertTrue(span.startsWith("span ok ") && span.indexOf('\n') == span.length() - 1);
        assertTrue(span.contains("InstanceId=" + bridge.getFirebaseInstanceId()));
        assertTrue(span.contains("Succeed=true") && span.contains("sdkLevel=35"));
        // The expected "PRODUCT =" includes a space before the equals sign, so trimming that key
        // would fail this check.
        assertTrue(span.contains("BRAND=") && span.contains("PRODUCT ="));
    }

    @Test
    public void failedInstanceIdTaskStillLoadsThePage() {
        // A failed task with a null result must record Succeed=false and leave the bridge's
        // instance id empty.
        new WebViewLoader(activity).onComplete(new TaskResult(false, null));
        assertTrue(log("Telemetry").contains("Succeed=false"));
        assertEquals("", bridge.getFirebaseInstanceId());
    }

    @Test
    public void otherOriginsOpenInTheBrowserNotInTheWebView() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // URLs under web_url stay in the WebView (false means not overridden). Any other URL goes
        // out as a started intent that carries it.
        assertFalse(client.shouldOverrideUrlLoading(webView, activity.getString(R.string.web_url) + "1"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/"));
        assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    @Test
    public void bridgeJobs() {
        bridge.copyTextToClipboard("card 42");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("card 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        bridge.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bridge.getVersionCode());
        assertEquals("1.0", bridge.getVersionName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageWritesPicturesAndRefusesNonImages() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Flag 0 is Base64.DEFAULT.
        assertTrue(bridge.saveImage(Base64.encodeToString(png.toByteArray(), 0)));
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The name must be gcardkeeper_, then 8 digits, an underscore, 6 digits and .jpg, and the
        // file must not be empty.
        assertTrue(path.matches(".*/gcardkeeper_\\d{8}_\\d{6}\\.jpg") && new File(path).length() > 0);
        assertFalse(bridge.saveImage(Base64.encodeToString("no image".getBytes(), 0)));
    }

    @Test
    public void pageLoadShowsTheContentFromProgress70() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A finish reported by the test's own WebView must keep the loading view up; the second
        // call substitutes a WebView that reports progress 70.
        client.onPageFinished(webView, webView.getUrl());
        assertEquals(View.VISIBLE, activity.binding.loadingView.getVisibility());
        client.onPageFinished(new WebView(activity) {
            @Override
            public int getProgress() {
                return 70;
            }
        }, webView.getUrl());
        assertEquals(View.VISIBLE, activity.binding.contentView.getVisibility());
        assertEquals(View.GONE, activity.binding.loadingView.getVisibility());
    }

    private ShadowAlertDialog openFileChooser() {
        // The params are null, so the chooser must not read them.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    private Intent nextStarted(String action) {
        // If nothing was started for a result, reading intent here throws and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    @Test
    public void cameraWithPermissionHandsThePhotoToThePage() {
        // With CAMERA already granted, item 0 opens the camera without asking for permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openFileChooser().clickOnItem(0);
        Intent camera = nextStarted(MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(activity.photoUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{activity.photoUri}, answers.get(0));
    }

    @Test
    public void cameraAsksForThePermission() {
        openFileChooser().clickOnItem(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // A denial answers null; a later grant must then open the camera.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(answers.get(0));
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        nextStarted(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Test
    public void albumPickAndCancelReachThePage() {
        openFileChooser().clickOnItem(1);
        Intent pick = nextStarted(Intent.ACTION_PICK);
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answers.get(0));
        // A cancelled pick answers null in the next slot.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(1));
        openFileChooser();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Dialog cancellation runs through a posted message, so the looper is idled before the
        // answers are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
    }
}
