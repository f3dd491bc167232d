/*
 * Bridges the page's JavaScript to the hosting HomeWebActivity: each annotated method can be
 * called from the page and passes its call, and any url argument, on unchanged. WebView runs these
 * calls on its own thread, not the main thread, and renaming a method breaks the page's call to
 * it.
 */
package com.example.ldb.utils.webview;

import android.webkit.JavascriptInterface;

/**
 * The "decoObject" the web pages call; each call goes to the hosting screen.
 */
public class DecoObject {
    private final HomeWebActivity activity;

    public DecoObject(HomeWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goback() {
        activity.goback();
    }

    @JavascriptInterface
    public void GoLike() {
        activity.GoLike();
    }

    @JavascriptInterface
    public void signupid() {
        activity.signupid();
    }

    @JavascriptInterface
    public void signhref() {
        activity.signhref();
    }

    @JavascriptInterface
    public void linkhrefurl(String url) {
        activity.linkhrefurl(url);
    }

    @JavascriptInterface
    public void consultation() {
        activity.consultation();
    }
}
