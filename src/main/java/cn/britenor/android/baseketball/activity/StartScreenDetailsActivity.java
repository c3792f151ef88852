/*
 * Opens the URL passed in the "url" extra in a WebView with JavaScript enabled, and closes when
 * the back button is pressed.
 */
package cn.britenor.android.baseketball.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the page a news banner links to.
 */
@EActivity(R.layout.activity_start_screen_detail)
public class StartScreenDetailsActivity extends BaseActivity {

    @ViewById(R.id.webview)
    WebView webView;

    @Extra("url")
    String url;

    /**
     * Runs once views are bound, so webView is set before it is configured and loaded.
     */
    @AfterViews
    void initViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Bound only to the back button, so the view argument is never examined.
     */
    @Click(R.id.ib_back)
    void onViewClick(View view) {
        finish();
    }
}
