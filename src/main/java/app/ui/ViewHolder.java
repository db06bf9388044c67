/*
 * Sets the activity's layout and keeps three of its views. Building a holder replaces the
 * activity's content, so create it once, in onCreate, before any of these views are used.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.gcardkeeper.R;

public final class ViewHolder {
    public final View contentView;
    public final WebView webView;
    public final View loadingView;

    public ViewHolder(Activity activity) {
        activity.setContentView(R.layout.activity_main);
        contentView = activity.findViewById(R.id.contentView);
        webView = activity.findViewById(R.id.webView);
        loadingView = activity.findViewById(R.id.loadingView);
    }
}
