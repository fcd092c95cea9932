/*
 * startCustomViewActivity puts the address into the intent under EXTRA_URL, and onCreate reads it
 * back from the same key and loads it into the layout's WebView.
 */
package com.syvovia.bgappads.admob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.syvovia.bgappads.R;

/**
 * Shows the page at the address it is started with.
 */
public class CustomViewActivity extends AppCompatActivity {
    /**
     * Both the starter and onCreate use this key; changing it on one side only leaves the page
     * address null.
     */
    private static final String EXTRA_URL = "url";

    public static void startCustomViewActivity(Context context, String url) {
        Intent intent = new Intent(context, CustomViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_view);
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
