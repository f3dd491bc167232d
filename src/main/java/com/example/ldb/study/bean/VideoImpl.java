/*
 * Shows a web page's full-screen video by putting the view WebChromeClient hands over into a black
 * FrameLayout laid over the activity's content, and hides the WebView meanwhile. onShowCustomView
 * and onHideCustomView must pair up: the layer and the saved callback exist only between them, and
 * isVideoState reports that span. Hiding removes the layer, shows the WebView again and tells the
 * callback.
 */
package com.example.ldb.study.bean;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 网页视频全屏: the page's video view is shown in a black layer over the activity.
 */
public class VideoImpl implements IVideo {
    private Activity mActivity;
    private WebView mWebView;
    private FrameLayout mVideoLayer;
    private WebChromeClient.CustomViewCallback mCallback;

    public VideoImpl(Activity mActivity, WebView mWebView) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show while a video is up is refused at once, so its view is dropped and only
        // one layer ever exists.
        if (mVideoLayer != null) {
            callback.onCustomViewHidden();
            return;
        }
        mVideoLayer = new FrameLayout(mActivity);
        mVideoLayer.setBackgroundColor(Color.BLACK);
        mVideoLayer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mVideoLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setVisibility(View.GONE);
        mCallback = callback;
    }

    @Override
    public boolean isVideoState() {
        return mVideoLayer != null;
    }

    @Override
    public void onHideCustomView() {
        // Hide without a prior show returns at once, so a repeat call does nothing.
        if (mVideoLayer == null) {
            return;
        }
        ((ViewGroup) mVideoLayer.getParent()).removeView(mVideoLayer);
        mVideoLayer.removeAllViews();
        mVideoLayer = null;
        mWebView.setVisibility(View.VISIBLE);
        mCallback.onCustomViewHidden();
        mCallback = null;
    }
}
