/*
 * Builds a full-screen WebView in code, with no layout file, and loads the address passed in the
 * starting intent.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page whose address the intent carries under dataExtraKey (the dashboard's school
 * website).
 */
public class WebViewActivity extends BaseActivity {

    public static String dataExtraKey = "URL";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A default WebViewClient keeps the links the page opens inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(dataExtraKey));
    }
}
