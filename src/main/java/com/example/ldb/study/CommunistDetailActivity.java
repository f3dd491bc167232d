/*
 * Shows one article, chosen by the "id" intent extra: its title, source, read count and HTML body
 * in a WebView, the comments under it, and a favorite toggle. initViews sets up the WebView and
 * then starts three separate requests, for the detail, the comments and the favorite status. Each
 * request is bound to the activity lifecycle, runs on an IO thread and delivers its result on the
 * main thread. The body is rewritten with Jsoup before loading, so that non-GIF images and videos
 * are sized to the page width. The isshoucang flag is set by the status request and by the add and
 * remove calls, and it decides which of those two calls a tap on the like icon sends.
 */
package com.example.ldb.study;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.study.adpter.InformationConmentAdapter;
import com.example.ldb.study.bean.BaseWebChromeClient;
import com.example.ldb.study.bean.VideoImpl;
import com.example.ldb.utils.xpupop.InformationPostCommentPop;
import com.liss.baselibrary.base.RxBaseActivity;
import com.liss.baselibrary.utils.EventMessage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.ruffian.library.RTextView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 共产党员的详情
 */
public class CommunistDetailActivity extends RxBaseActivity {


    /**
     * Every BindView field is assigned from the layout by CommunistDetailActivity_ViewBinding and
     * set back to null by its unbind, so none of them may be used after unbinding.
     */
    @BindView(R.id.BridgeWebView)
    WebView BridgeWebView;
    @BindView(R.id.rv_news_cumnist_comment)
    RecyclerView recyclerViewnewconmments;
    @BindView(R.id.rv_no_comment)
    RelativeLayout rvNoComment;
    @BindView(R.id.tv_information_details_title)
    TextView textViewInfomationTextview;
    @BindView(R.id.tv_soursce)
    TextView tvSource;
    @BindView(R.id.tv_read_num)
    RTextView tvReadNum;
    @BindView(R.id.rtv_dianzan_shu)
    RTextView rtvDianzanShu;
    @BindView(R.id.nsl_nestscroll_show)
    NestedScrollView nslNestscrollShow;
    @BindView(R.id.tv_new_comminist_comment)
    TextView tvNewComministComment;
    @BindView(R.id.ll_dianzhan)
    LinearLayout llDianzhan;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.ll_post_details_write)
    LinearLayout llPostDetailsWrite;
    @BindView(R.id.iv_posts_details_like)
    ImageView ivPostsDetailsLike;
    @BindView(R.id.iv_posts_details_share)
    ImageView ivPostsDetailsShare;

    /**
     * Created lazily by getInformationConmentAdapter, which happens only when a comment list with
     * at least one entry arrives.
     */
    private InformationConmentAdapter informationConmentAdapter;

    private int Dianzanshu;

    private boolean isdianzan;

    @Override
    public int getLayoutId() {
        return R.layout.layout_communist_detail_activity;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    private static final String TAG = "CommunistDetailActivity";

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Id has to be set before the three requests below, since each of them sends it; a missing
        // extra leaves it null.
        Id = getIntent().getStringExtra("id");
        initWebViewSettings();
        // Scroll bars are turned off in both directions.
        BridgeWebView.setVerticalScrollBarEnabled(false);
        BridgeWebView.setVerticalScrollbarOverlay(false);
        BridgeWebView.setHorizontalScrollBarEnabled(false);
        BridgeWebView.setHorizontalScrollbarOverlay(false);
        BridgeWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        BridgeWebView.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(this, BridgeWebView)));
        // The WebView does not download files itself; the URL is handed to downloadByBrowser,
        // which opens it in another app.
        BridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });
        // The three responses may arrive in any order; each one updates its own views, so no
        // ordering between them is needed.
        getInformationDetail(Id);
        getConmentList(Id);
        getShuocangStutas();
    }

    /**
     * A URL that no installed app can view is only logged.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With the BROWSABLE category, only activities that accept links opened from a browser can
        // match this intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays false until getShuocangStutas succeeds, so a tap on the like icon before that sends
     * the add request.
     */
    private boolean isshoucang;

    /**
     * 获取收藏状态
     */
    private void getShuocangStutas() {
        // If the request fails, the error is only printed, and both the flag and the icon keep
        // their earlier state.
        RetrofitHelper.getService().getSHoucangStutas(ACacheUtils.getInstance().getToken(), "1", "" + Id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanBaseHttpResult -> {
                    // isData() is the server's yes or no for this item; it picks the icon and the
                    // flag together so that the two always agree.
                    if (booleanBaseHttpResult.isData()) {
                        ivPostsDetailsLike.setImageDrawable(getDrawable(R.mipmap.information_like_selected));
                        isshoucang = true;
                    } else {
                        ivPostsDetailsLike.setImageDrawable(getDrawable(R.mipmap.like_course_unselect));
                        isshoucang = false;
                    }

                }, Throwable::printStackTrace);

    }

    /**
     * Public because onEventBus calls it again to reload the list; an empty list shows the
     * placeholder and hides the RecyclerView, and a non-empty list does the reverse.
     */
    public void getConmentList(String id) {
        Log.e(TAG, "laiyiwen::shifouzhixingdaozheli");
        RetrofitHelper.getService().getConmentList(ACacheUtils.getInstance().getToken(), id).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(conmentListBeans -> {
            if (conmentListBeans.getData().isEmpty()) {
                rvNoComment.setVisibility(View.VISIBLE);
                recyclerViewnewconmments.setVisibility(View.GONE);

            } else {
                rvNoComment.setVisibility(View.GONE);
                recyclerViewnewconmments.setVisibility(View.VISIBLE);
                // The list is replaced rather than appended to, so a reload after a new comment
                // shows the full current list.
                getInformationConmentAdapter().setNewData(conmentListBeans.getData());
                getInformationConmentAdapter().notifyDataSetChanged();
            }
        }, Throwable::printStackTrace);

    }

    /**
     * The first call attaches a vertical layout manager, creates the adapter and binds it to the
     * RecyclerView; later calls return that same adapter, so this setup runs once.
     */
    private InformationConmentAdapter getInformationConmentAdapter() {
        if (informationConmentAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommunistDetailActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerViewnewconmments.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the list does not scroll on its own and hands touch
            // scrolling to its scrolling parent.
            recyclerViewnewconmments.setNestedScrollingEnabled(false);
            informationConmentAdapter = new InformationConmentAdapter(null, CommunistDetailActivity.this);
            informationConmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With false, the alpha-in animation plays each time an item comes into view, not only
            // on its first display.
            informationConmentAdapter.isFirstOnly(false);
            informationConmentAdapter.bindToRecyclerView(recyclerViewnewconmments);
            informationConmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        return informationConmentAdapter;
    }

    /**
     * 进行配置web的配置信息
     */
    private void initWebViewSettings() {
        WebSettings settings = BridgeWebView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Long.MAX_VALUE puts no size limit of its own on the app cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setUseWideViewPort(false);
        // JavaScript and DOM storage are enabled because the body is loaded as full HTML and may
        // carry scripts or embedded players.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportMultipleWindows(false);

        // setMixedContentMode exists only from API 21, hence the version check; older devices keep
        // their default behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Read from the intent in initViews; every request and the comment popup use it.
     */
    String Id;

    public void getInformationDetail(String id) {
        RetrofitHelper.getService().getInforamationDetail(ACacheUtils.getInstance().getToken(), id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(learnInfo -> {
                    // Any null field inside the response would throw here; the error handler then
                    // only prints it, and the page stays empty.
                    textViewInfomationTextview.setText(learnInfo.getData().getInformationVo().getTitle());
                    // Concatenating with an empty string turns a null source into the text "null".
                    tvSource.setText("" + learnInfo.getData().getInformationVo().getSource());
                    //在这里获取所有的图片
                    Document document = Jsoup.parse(learnInfo.getData().getInformationVo().getBody());
                    Elements videoElements = document.getElementsByTag("img");
                    for( int i = 0; i < videoElements.size(); i++){
                        // For an img that has a src, getElementsByAttribute returns that element,
                        // and toString gives its whole tag. For example, <img src="a.gif">
                        // contains ".gif" and is left unchanged, while <img src="b.png"> is given
                        // the full-width style.
                        if( videoElements.get(i).getElementsByAttribute("src").toString().contains(".gif")){
                            Log.e(TAG, "laiyiwen::gif" + videoElements.get(i).getElementsByAttribute("src"));
                        }else{
                            // attr replaces any style attribute already on the tag, not only its
                            // width and height.
                            videoElements.get(i).attr("style","width: 100%; height: auto;");
                            Log.e(TAG, "laiyiwen::png" + videoElements.get(i).getElementsByAttribute("src"));
                        }
                    }
                    Elements elements = document.getElementsByTag("video");

                    for (Element element : elements) {
                        // Unlike images, videos get width and height attributes rather than a
                        // style.
                        element.attr("width", "100%").attr("height", "auto");
                    }

                    // With the asset base URL, relative links in the body resolve against the
                    // app's assets folder. document.toString() includes the html, head and body
                    // wrapper that Jsoup adds when parsing.
                    BridgeWebView.loadDataWithBaseURL("file:///android_asset/", document.toString(), "text/html", "UTF-8", null);

                    // Once a WebViewClient is set, links the user follows load inside this WebView
                    // instead of being passed out as an intent.
                    BridgeWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                        }
                    });

                    tvReadNum.setText("阅读：" + learnInfo.getData().getInformationVo().getSelectNum());

                }, Throwable::printStackTrace);

    }


    /**
     * Bound to three views by CommunistDetailActivity_ViewBinding, and the case is chosen by view
     * id.
     */
    @OnClick({R.id.ll_post_details_write, R.id.rtv_dianzan_shu, R.id.iv_posts_details_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_post_details_write:
                // Opens the comment popup with the soft keyboard already up, passing Id so that
                // the comment is posted against this article.
                new XPopup.Builder(CommunistDetailActivity.this)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(new InformationPostCommentPop(CommunistDetailActivity.this, Id))
                        .show();
                break;
            case R.id.rtv_dianzan_shu:
                break;

            case R.id.iv_posts_details_like:
                // The flag changes only in the success callbacks, so which request is sent follows
                // the last state the server confirmed.
                if (!isshoucang) {
                    shoucang( "" + Id);
                } else {

                    concelShoucang( "" + Id);
                }
                break;

        }
    }

    /**
     * 收藏
     */
    private void shoucang( String id) {
        // Only a successful call shows the toast and flips the flag; a failure is printed and
        // changes nothing.
        RetrofitHelper.getService().shoucang(ACacheUtils.getInstance().getToken(), id, "1", "1", "1", "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noDataRsBeanBaseHttpResult -> {
                    ToastUtils.showLong("收藏成功!!");
                    isshoucang = true;
                    ivPostsDetailsLike.setImageDrawable(getDrawable(R.mipmap.information_like_selected));
                }, Throwable::printStackTrace);
    }

    /**
     * 取消收藏
     */
    private void concelShoucang(String id) {
        // Mirrors shoucang: a successful call sets the flag to false and restores the unselected
        // icon.
        RetrofitHelper.getService().concelShoucang(ACacheUtils.getInstance().getToken(), id, "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(noDataRsBeanBaseHttpResult -> {
                    isshoucang = false;
                    ivPostsDetailsLike.setImageDrawable(getDrawable(R.mipmap.like_course_unselect));
                    ToastUtils.showLong("取消成功!!");
                }, Throwable::printStackTrace);
    }

    @Override
    public void onEventBus(EventMessage event) {
        // Only "COMMENT_LIST_INFORMATION" is handled, and it reloads the comments for the same Id;
        // any other action is ignored.
        switch (event.getAction()) {
            case "COMMENT_LIST_INFORMATION":
                getConmentList(Id);
                break;
        }
    }
}
