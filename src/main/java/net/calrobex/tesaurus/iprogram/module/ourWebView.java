/*
 * Keeps navigation inside the same WebView by loading each requested URL itself and returning
 * true.
 */
package net.calrobex.tesaurus.iprogram.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressWarnings("ALL")
public class ourWebView extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
