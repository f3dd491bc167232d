/*
 * Shows a web page full screen and picks its address from the "type" intent extra: fixed addresses
 * for 0 to 3, otherwise the "url" extra. Each type also hides some header views. onCreate inflates
 * the layout and binds views, then initView sets up settings, the JavaScript bridge, the chrome
 * client and the web client before loading. The chosen url is state shared with isLoadedOrigin,
 * which grants geolocation and keeps the "decoObject" bridge only for pages whose host and port
 * match it. A progress overlay covers each load, and the WebView is hidden from onPageStarted
 * until onPageFinished.
 */
package com.example.ldb.utils.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ldb.R;
import com.githang.statusbar.StatusBarCompat;

public class HomeWebActivity extends AppCompatActivity {
    private static final String TAG = "HomeWebActivity";
    @BindView(R.id.iv_home_web_back)
    ImageView ivHomeWebBack;
    @BindView(R.id.tv_home_web_title)
    TextView tvHomeWebTitle;
    @BindView(R.id.iv_home_web_share)
    ImageView ivHomeWebShare;
    @BindView(R.id.rl_home_web)
    RelativeLayout rlHomeWeb;
    @BindView(R.id.rl_home_web_progress)
    RelativeLayout rlHomeWebProgress;
    private WebView wvHomeWeb;
    private WebSettings wSet;
    private WebViewClient webViewClient;
    private int count = 0;
    private String urlSearch = "";
    private boolean isInRegister = false;
    private String lastUrl = "";
    private String currentUrl = "";
    /**
     * -1 when the intent carries no "type", which falls to the default branch.
     */
    private int type;
    private boolean isFirst = true;
    /**
     * Read by isLoadedOrigin after initView assigns it; null if the default branch finds no "url"
     * extra.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // When the system font scale is not 1, the configuration is reset to defaults so this
        // screen's text keeps its default size whatever the user's font setting.
        if (configuration.fontScale != 1) {
            //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void initView() {
        wvHomeWeb = findViewById(R.id.wv_home_web);
        type = getIntent().getIntExtra("type", -1);
        wSet = wvHomeWeb.getSettings();
        // Clearing the cache before the first load makes pages come fresh from the network.
        wvHomeWeb.clearCache(true);
        // 2.设置web页面支持js代码
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // 3.设置web页面适应手机屏幕
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 4.支持自动加载图片
        wSet.setLoadsImagesAutomatically(true);
        wSet.setLoadWithOverviewMode(true);
        // 允许自动播放
        wSet.setMediaPlaybackRequiresUserGesture(false);
        /*
          定位
         */
        //启用地理定位
        wSet.setGeolocationEnabled(true);
        //开启DomStorage缓存
        wSet.setDomStorageEnabled(true);

        // 注册供JS调用的接口
        wvHomeWeb.addJavascriptInterface(new DecoObject(this), "decoObject");
        // Geolocation is granted and remembered only for origins matching the loaded page; any
        // other origin is denied.
        wvHomeWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                boolean allow = isLoadedOrigin(origin);
                callback.invoke(origin, allow, allow);
                super.onGeolocationPermissionsShowPrompt(origin, callback); //定位权限
            }
        });


        switch (type) {
            case 0:
                rlHomeWeb.setVisibility(View.GONE);
                url = "http://www.expoon.com/26925/";

                break;
            case 1:
                rlHomeWeb.setVisibility(View.GONE);
                url = "https://www.expoon.com/25422/";
                break;
            case 2:
                tvHomeWebTitle.setVisibility(View.GONE);
                ivHomeWebShare.setVisibility(View.GONE);

                url = "http://203.0.113.10:9162/";
                break;
            case 3:
                tvHomeWebTitle.setVisibility(View.GONE);
                ivHomeWebShare.setVisibility(View.GONE);
                url = "http://203.0.113.10:9161/";
                break;
            default:
                // A missing "url" extra leaves url null, so isLoadedOrigin rejects every origin.
                url = getIntent().getStringExtra("url");
        }

        //加载webview监听
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String urlNow) {
                // runOnUiThread runs the body at once when the call is already on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlHomeWebProgress.setVisibility(View.VISIBLE);
                        // The native bridge is only offered to pages of the origin this screen
                        // loaded.
                        if (isLoadedOrigin(urlNow)) {
                            // Bridge changes take effect on the page load that follows, which is
                            // why they come before loadUrl.
                            view.addJavascriptInterface(new DecoObject(HomeWebActivity.this), "decoObject");
                        } else {
                            view.removeJavascriptInterface("decoObject");
                        }
                        view.loadUrl(urlNow);
                        //  记录加载次数
                        count++;
                    }
                });

                // Returning true stops the WebView from loading by itself; the runnable above
                // loads urlNow after adjusting the bridge.
                return true;
            }

            /**
             * 证书校验失败时拒绝加载
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the page load instead of proceeding past the certificate
                // error.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the overlay shown by shouldOverrideUrlLoading or the initial load, and
                // reveals the WebView hidden in onPageStarted.
                rlHomeWebProgress.setVisibility(View.GONE);
                wvHomeWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                wvHomeWeb.setVisibility(View.GONE);

            }
        };
        wvHomeWeb.setWebViewClient(webViewClient);

        // Shows the overlay and starts the first load only after the clients above are attached,
        // so their callbacks cover it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlHomeWebProgress.setVisibility(View.VISIBLE);
                wvHomeWeb.loadUrl(url);
            }
        });

    }


    @OnClick({R.id.iv_home_web_back, R.id.iv_home_web_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_web_back:
                goback();
                break;
            case R.id.iv_home_web_share:
                //  发起分享
                switch (type) {
                    case 9:
                        shareApplet();
                        break;
                }
                break;
        }
    }

    private void shareApplet() {
    }

    /**
     * Hosts are compared without case, and ports must match exactly. A URL without an explicit
     * port reports -1, so a page URL with an explicit port rejects an origin that names the same
     * host without one.
     */
    private boolean isLoadedOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(url);
        String originHost = originUri.getHost();
        String pageHost = pageUri.getHost();
        return originHost != null && pageHost != null
                && originHost.equalsIgnoreCase(pageHost)
                && originUri.getPort() == pageUri.getPort();
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the activity's own teardown to release its resources.
        super.onDestroy();
        //  webview 销毁
        wvHomeWeb.destroy();
    }


    public void goback() {
        // Posting to the UI thread lets goback be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen and never steps back through web history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void GoLike() {

    }

    public void signupid() {
        shareApplet();
    }

    public void signhref() {
        Log.e(TAG, "signhref::::::");
        String url = "https://tk.360xkw.com/m/zk/registrSystem.html";
        // Type 9 reaches the default branch, so the new instance loads this url from the extra.
        startActivity(new Intent(HomeWebActivity.this, HomeWebActivity.class).putExtra("url", url).putExtra("type",9));

    }

    public void linkhrefurl(String originurl) {
        // Opens another instance of this screen at the caller's address, with the share button
        // acting as type 9.
        startActivity(new Intent(HomeWebActivity.this, HomeWebActivity.class).putExtra("url", originurl).putExtra("type",9));
    }

    public void consultation() {

    }


}
