/*
 * Forwards a web page's fullscreen video show and hide events to an IVideo and ignores them when
 * none was given. It also supplies a tiny poster bitmap.
 */
package com.example.ldb.study.bean;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * 自定义WebChromeClient
 */

public class BaseWebChromeClient extends WebChromeClient {
    private IVideo mIVideo;

    public BaseWebChromeClient(IVideo mIVideo) {
        this.mIVideo = mIVideo;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mIVideo != null) {
            mIVideo.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (mIVideo != null) {
            mIVideo.onHideCustomView();
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        try {
            // A 2x1 transparent bitmap replaces the default video poster; if creating it fails,
            // the platform default is used.
            return Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return super.getDefaultVideoPoster();
        }
    }


}
