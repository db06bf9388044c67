/*
 * Keeps navigation to the app's own site inside the WebView and hands other links to external
 * apps. When a page finishes loading far enough, it swaps the loading view for the content view
 * held by the ViewHolder.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.ViewHolder;
import com.gcardkeeper.R;

public final class PageLoadClient extends WebViewClient {
    public final ViewHolder viewHolder;

    public PageLoadClient(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // the bridge is for the app's own page: pages of other origins open in the browser
        Uri home = Uri.parse(view.getContext().getString(R.string.web_url));
        Uri target = Uri.parse(url);
        // A link stays in the WebView only when its scheme and encoded authority (host, port and
        // any user info) match the web_url string; a different path or query still matches, while
        // another host, another port or http in place of https does not, and a link with no scheme
        // always opens outside.
        if (home.getScheme().equals(target.getScheme()) && home.getEncodedAuthority().equals(target.getEncodedAuthority())) {
            // Returning false lets the WebView load the link itself.
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
            // no app opens this link
        }
        // The link is consumed even when no app could open it, so the WebView stays on the current
        // page.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Content shows only when progress is at least 70 at finish; below that the loading view
        // stays up until a later onPageFinished passes the check.
        if (view.getProgress() >= 70) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
