/*
 * Robolectric tests for the home screens. They check that the VR school menu starts
 * HomeWebActivity with a type extra, and that the web page picks its URL from that type or from a
 * url extra. They also cover the page's DecoObject script bridge, its geolocation and SSL choices,
 * and the policy news list: loading, refresh, opening a detail and the empty state. The helper
 * click returns whatever a tap started, and web builds a page and returns the shadow of its
 * WebView.
 */
package com.example.ldb.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.AppTest;
import com.example.ldb.R;
import com.example.ldb.home.vrschool.VrSchoolActivity;
import com.example.ldb.home.zhengce.ZhengceShowActivtiy;
import com.example.ldb.study.CommunistDetailActivity;
import com.example.ldb.utils.webview.DecoObject;
import com.example.ldb.utils.webview.HomeWebActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeScreensTest extends AppTest {

    @Test
    public void vrSchoolOpensBothHallsAndBackCloses() {
        VrSchoolActivity vr = Robolectric.buildActivity(VrSchoolActivity.class).setup().get();
        // The first hall's intent carries type 0. The second is also checked for its target class,
        // HomeWebActivity.
        assertEquals(0, click(vr, R.id.ll_shcool_one).getIntExtra("type", -1));
        Intent second = click(vr, R.id.ll_school_two);
        assertEquals(HomeWebActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(1, second.getIntExtra("type", -1));
        // The arrow acts as back: the screen finishes instead of starting another activity.
        click(vr, R.id.iv_my_like_arrow);
        assertTrue(vr.isFinishing());
    }

    @Test
    public void webPageLoadsTheUrlOfItsTypeOrTheOneHanded() {
        // Types 0 and 1 each map to a fixed URL. A url extra is loaded exactly as given.
        assertEquals("http://www.expoon.com/26925/", web(new Intent().putExtra("type", 0)).getLastLoadedUrl());
        assertEquals("https://www.expoon.com/25422/", web(new Intent().putExtra("type", 1)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:8090/page", web(new Intent().putExtra("url", "http://127.0.0.1:8090/page")).getLastLoadedUrl());
    }

    @Test
    public void pageScriptsReachTheScreenThroughDecoObject() {
        HomeWebActivity page = Robolectric.buildActivity(HomeWebActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // The bridge is fetched under the name "decoObject", the name the page registers on its
        // WebView.
        DecoObject js = (DecoObject) shadowOf((WebView) page.findViewById(R.id.wv_home_web)).getJavascriptInterface("decoObject");
        js.linkhrefurl("http://127.0.0.1:8090/next");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/next", next.getStringExtra("url"));
        // signhref also opens a new HomeWebActivity, passing a fixed sign-up address in its url
        // extra.
        js.signhref();
        assertEquals("https://tk.360xkw.com/m/zk/registrSystem.html", shadowOf(page).getNextStartedActivity().getStringExtra("url"));

        // Only pages of the loaded origin get the bridge; keys other than back keep working.
        WebView view = page.findViewById(R.id.wv_home_web);
        // Idling the main looper lets the client's posted work run before the bridge is checked.
        // Leaving the origin removes the interface.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/page");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(view).getJavascriptInterface("decoObject"));
        // A different path on the loaded host restores a DecoObject, so the check is by origin,
        // not by full URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.expoon.com/next");
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(view).getJavascriptInterface("decoObject") instanceof DecoObject);
        // A non-back key returns false so the system still handles it, and the page must stay
        // open.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(page.isFinishing());
        // goback finishes the page only once the main looper has run.
        js.goback();
        shadowOf(getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void geolocationOnlyForTheLoadedOriginAndSslErrorsCancel() {
        ShadowWebView view = web(new Intent().putExtra("type", 0));
        Map<String, Boolean> allowed = new HashMap<>();
        // allow and retain are stored combined, so true means the origin was granted for good.
        GeolocationPermissions.Callback record = (origin, allow, retain) -> allowed.put(origin, allow && retain);
        // The same host on port 8080 is a different origin, and it is refused like a foreign one.
        for (String origin : List.of("http://www.expoon.com", "http://www.expoon.com:8080", "http://other.example")) {
            view.getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, record);
        }
        assertEquals(Map.of("http://www.expoon.com", true, "http://www.expoon.com:8080", false, "http://other.example", false), allowed);
        List<String> answers = new ArrayList<>();
        // The view and error are null because only the handler's answer is checked. The client
        // must cancel and never proceed.
        view.getWebViewClient().onReceivedSslError(null, new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        }, null);
        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void policyListShowsAllPolicyNewsRefreshesAndOpensDetail() throws Exception {
        ZhengceShowActivtiy screen = Robolectric.buildActivity(ZhengceShowActivtiy.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_zhengce_rule);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The list reference is kept so that a refresh is detected by identity: equal content in a
        // new list still counts.
        List<?> before = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        ((SmartRefreshLayout) screen.findViewById(R.id.srl_zhengce_fragment)).autoRefresh();
        waitFor(() -> {
            // Each poll advances the clock 100 ms so the refresh animation can finish and the new
            // data can land.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before;
        });
        // Position 2 is the third item. Its detail screen gets id "1303" as a string extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommunistDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1303", detail.getStringExtra("id"));
    }

    @Test
    public void policyListWithNoNewsShowsTheEmptyLayout() throws Exception {
        // With no records, the screen swaps its refresh layout for the empty layout, so the
        // refresh view is gone from the tree.
        answerOnly("/information/all", "{\"code\":0,\"data\":{\"records\":[]}}");
        ZhengceShowActivtiy screen = Robolectric.buildActivity(ZhengceShowActivtiy.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.base_status_empty) != null);
        assertNull(screen.findViewById(R.id.srl_zhengce_fragment));
    }

    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs click work that is posted to the looper. The result is null if nothing was
        // started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static ShadowWebView web(Intent intent) {
        // Runs the full activity setup with the given intent before its WebView is read.
        return shadowOf((WebView) Robolectric.buildActivity(HomeWebActivity.class, intent).setup().get().findViewById(R.id.wv_home_web));
    }
}
