/*
 * Receiver for the fullscreen video events that BaseWebChromeClient forwards, plus a query for
 * whether fullscreen is active.
 */
package com.example.ldb.study.bean;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * webview 视频相关
 */

public interface IVideo {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    /**
     * 证明webview 全屏状态
     */
    boolean isVideoState();

    void onHideCustomView();

}
