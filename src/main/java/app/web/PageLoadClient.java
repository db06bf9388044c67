package app.web;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.ViewHolder;

public final class PageLoadClient extends WebViewClient {
    public final ViewHolder viewHolder;

    public PageLoadClient(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view.getProgress() >= 70) {
            ViewHolder holder = viewHolder;
            holder.contentView.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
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
