/*
 * Shows one category of articles as a paged, pull-to-refresh list under an image banner, the
 * category being the number held in typeIds. Pull-down and pull-up set pagerIndex and the
 * isRefresh mode, then call infoData, which picks a service call by category and either replaces
 * or appends the returned records in the adapter. Each gesture also reloads the banner through
 * getHomeBanner and initLocalImage. The list adapter is built on first use by getAdapter, and taps
 * on list rows or banner slides open CommunistDetailActivity with the item's id as a string extra.
 */
package com.example.ldb.study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.home.adapter.ImageTitleAdapter;
import com.example.ldb.home.bean.DataBean;
import com.example.ldb.home.bean.HomeIndexBean;
import com.example.ldb.study.adpter.LaoDongInformationAdapter;
import com.example.ldb.study.bean.LaoDongResponseBean;
import com.example.ldb.utils.MyUtils;
import com.liss.baselibrary.base.RxLazyFragment;
import com.liss.baselibrary.widget.CustomLoadMoreView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RealTimeFragment extends RxLazyFragment {

    /**
     * The three view fields are filled by RealTimeFragment_ViewBinding when the layout is bound
     * and set back to null by its unbind.
     */
    @BindView(R.id.home_realtime_ry)
    RecyclerView homeRealtimeRy;
    @BindView(R.id.srl_study_one)
    SmartRefreshLayout srlStudyOne;
    @BindView(R.id.x_banner_study)
    Banner xBannerStudy;
    /**
     * Created lazily by getAdapter; code that fills or reads the list goes through getAdapter so
     * the RecyclerView is set up before use.
     */
    LaoDongInformationAdapter laoDongInformationAdapter;

    /**
     * Category number as text; while it is empty, infoData sends no request. finishCreateView
     * overwrites it with the value saved in the arguments.
     */
    private String typeIds = "";
    /**
     * Lets lazyLoad do its first fetch only once; after that, loads come from the refresh and
     * load-more gestures.
     */
    private boolean isFirstLoad = true;
    /**
     * True when the next list reply should replace the rows, false when it should be appended; the
     * two gesture listeners set it before each request.
     */
    private boolean isRefresh=true;
    /**
     * One-based page number sent with each list request; reset to 1 on refresh, raised by
     * load-more and lowered again when a load-more fails.
     */
    private int pagerIndex = 1;

    private static final String TAG = "RealTimeFragment";

    /**
     * Banner items from the latest banner reply; banner clicks index into this list by slide
     * position, so it has to match what the banner adapter was built from.
     */
    private ArrayList<HomeIndexBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Keeps typeIds in the field and also in the arguments Bundle, so that finishCreateView can
     * read it back after the no-argument constructor is used.
     */
    public RealTimeFragment(String typeIds) {
        this.typeIds = typeIds;
        Bundle args = new Bundle();
        args.putString("typeIds", typeIds);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; typeIds comes back from the arguments.
     */
    public RealTimeFragment() {
    }



    @Override
    public int getLayoutResId() {
        return R.layout.realtime_frag;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Needs arguments holding typeIds; getArguments() returns null for an instance on which
        // setArguments was never called.
        typeIds = getArguments().getString("typeIds");
        srlStudyOne.setRefreshHeader(new ClassicsHeader(getActivity()));
        srlStudyOne.setRefreshFooter(new ClassicsFooter(getActivity()));
        srlStudyOne.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 in replace mode; for example, after pages 1 to
                // 3 were shown, the reply for page 1 replaces all rows.
                pagerIndex = 1;
                isRefresh=true;
                infoData();
                getHomeBanner();
                // Closes the header after a fixed 1000 ms delay, whether or not the reply has
                // arrived yet.
                refreshLayout.finishRefresh(1000);
            }
        });
        srlStudyOne.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises the page before the request: from page 1 it asks for page 2,
                // and if that fails pagerIndex drops back to 1, so the next pull asks for page 2
                // again. The banner is reloaded as well.
                isRefresh=false;
                pagerIndex++;
                infoData();
                getHomeBanner();
                refreshLayout.finishLoadMore(1000);
            }
        });
        setStatusView(srlStudyOne);
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        // The first fetch runs once. Setting the custom load-more view also creates and binds the
        // adapter through getAdapter.
        if (isFirstLoad) {
            infoData();
            getHomeBanner();
            getAdapter().setLoadMoreView(new CustomLoadMoreView());
            isFirstLoad = false;
        }
    }
    private void getHomeBanner() {//Banner轮播图数据
        // Asks for the home index with the cached token and the fixed argument "10". A reply
        // replaces dataBeans and rebuilds the banner; an error is only printed and leaves the old
        // banner in place.
        RetrofitHelper.getService().getHomeIndex(ACacheUtils.getInstance().getToken(), "10")
                .compose(this.<HomeIndexBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    dataBeans = (ArrayList<HomeIndexBean.DataBean>) bean.getData();

                    initLocalImage(dataBeans);

                }, e -> {
                    e.printStackTrace();
                });
    }
    private void initLocalImage(ArrayList<HomeIndexBean.DataBean> datas) {
        // A new ImageTitleAdapter is made from the converted items on every reply, so slide
        // positions follow the newest dataBeans.
        xBannerStudy.setAdapter(new ImageTitleAdapter(DataBean.getTestData3(datas)));
        xBannerStudy.setIndicator(new CircleIndicator(getContext()));
        xBannerStudy.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // Places the indicator at the right, with the library's default right margin and 12 dp
        // from the bottom; the banner corners are rounded by 5 dp.
        xBannerStudy.setIndicatorMargins(new IndicatorConfig.Margins(0, 0,
                BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
        xBannerStudy.setBannerRound(BannerUtils.dp2px(5));
        xBannerStudy.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // isFastClick gates the tap. A click on slide 2 opens the detail screen with the
                // id of dataBeans element 2, turned into a string.
                if (MyUtils.isFastClick()){
                    startActivity(new Intent(getActivity(), CommunistDetailActivity.class).putExtra("id",dataBeans.get(position).getId()+""));

                }
            }
        });
    }
    /**
     * Builds the adapter once, with no initial data, a vertical LinearLayoutManager and a binding
     * to the RecyclerView. Later calls return the same instance, so callers need no null check.
     */
    private LaoDongInformationAdapter getAdapter() {
        if (laoDongInformationAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
            homeRealtimeRy.setLayoutManager(layoutManager);
            laoDongInformationAdapter = new LaoDongInformationAdapter(getActivity(), null,false);
            laoDongInformationAdapter.bindToRecyclerView(homeRealtimeRy);
            laoDongInformationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (MyUtils.isFastClick()){
                        // Reads the row's id from the adapter's current data, so after a refresh
                        // it matches the replaced list.
                        startActivity(new Intent(getActivity(), CommunistDetailActivity.class).putExtra("id",laoDongInformationAdapter.getItem(position).getId()+""));

                    }
                }
            });
        }
        return laoDongInformationAdapter;
    }
    public void infoData() {
        // Does nothing while typeIds is empty; otherwise typeIds must parse as an integer or
        // parseInt throws NumberFormatException. Values other than 1 to 5 match no case and send
        // nothing.
        if (!typeIds.isEmpty() && !typeIds.equals("")) {
            int typeId = Integer.parseInt(typeIds);
            // The mode of this request, so that a reply arriving after a later refresh or
            // load-more is still replaced or appended as it was asked for.
            boolean isRefresh = this.isRefresh;

            switch (typeId) {
                case 1:
                    // Cases 1 and 5 send the fixed strings "1" and "5" as the type argument, and
                    // the other cases send typeIds as stored; every case sends the current
                    // pagerIndex.
                    RetrofitHelper.getService().getXinWen(ACacheUtils.getInstance().getToken(),"1", pagerIndex)
                            .compose(this.<LaoDongResponseBean>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                // An empty page on refresh shows the empty status view, and the
                                // adapter keeps whatever rows it had. An empty page on load-more
                                // marks the footer as having no more data.
                                if (bean.getData().getRecords().isEmpty()) {
                                    if (isRefresh){
                                        getStatusLayoutManager().showEmptyLayout();
                                    }else {
                                        srlStudyOne.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    getStatusLayoutManager().showSuccessLayout();
                                    if (isRefresh) {
                                        // setNewData replaces all rows, while addData appends
                                        // after the existing ones; loadMoreComplete then returns
                                        // the adapter's load-more state to idle.
                                        getAdapter().setNewData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    } else {
                                        getAdapter().addData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    getAdapter().loadMoreComplete();
                                }

                            }, e -> {
                                // A failure is printed and leaves the list and the status layout
                                // as they were. A failed load-more gives its page back, so the
                                // next load-more asks for it again.
                                e.printStackTrace();
                                if (!isRefresh) {
                                    pagerIndex--;
                                }
                            });
                    //最新消息
                    break;
                case 2:
                    // Same reply and error handling as case 1, with getMinSu as the call; cases 3
                    // and 4 repeat it with getGuoXue and getNongYe.
                    RetrofitHelper.getService().getMinSu(ACacheUtils.getInstance().getToken(),typeIds, pagerIndex)
                            .compose(this.<LaoDongResponseBean>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getData().getRecords().isEmpty()) {
                                    if (isRefresh){
                                        getStatusLayoutManager().showEmptyLayout();
                                    }else {
                                        srlStudyOne.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    getStatusLayoutManager().showSuccessLayout();
                                    if (isRefresh) {
                                        getAdapter().setNewData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    } else {
                                        getAdapter().addData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    getAdapter().loadMoreComplete();
                                }
                            }, e -> {
                                e.printStackTrace();
                                if (!isRefresh) {
                                    pagerIndex--;
                                }
                            });
                    break;
                case 3:
                    //国学
                    RetrofitHelper.getService().getGuoXue(ACacheUtils.getInstance().getToken(),typeIds, pagerIndex)
                            .compose(this.<LaoDongResponseBean>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getData().getRecords().isEmpty()) {
                                    if (isRefresh){
                                        getStatusLayoutManager().showEmptyLayout();
                                    }else {
                                        srlStudyOne.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    getStatusLayoutManager().showSuccessLayout();
                                    if (isRefresh) {
                                        getAdapter().setNewData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    } else {
                                        getAdapter().addData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    getAdapter().loadMoreComplete();
                                }
                            }, e -> {
                                e.printStackTrace();
                                if (!isRefresh) {
                                    pagerIndex--;
                                }
                            });
                    break;
                case 4:
                    //农业
                    RetrofitHelper.getService().getNongYe(ACacheUtils.getInstance().getToken(),typeIds, pagerIndex)
                            .compose(this.<LaoDongResponseBean>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getData().getRecords().isEmpty()) {
                                    if (isRefresh){
                                        getStatusLayoutManager().showEmptyLayout();
                                    }else {
                                        srlStudyOne.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    getStatusLayoutManager().showSuccessLayout();
                                    if (isRefresh) {
                                        getAdapter().setNewData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    } else {
                                        getAdapter().addData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    getAdapter().loadMoreComplete();
                                }
                            }, e -> {
                                e.printStackTrace();
                                if (!isRefresh) {
                                    pagerIndex--;
                                }
                            });
                    break;
                case 5:
                    Log.e(TAG, "devuser::请求劳动知识新闻" );

                    RetrofitHelper.getService().getLaoDong(ACacheUtils.getInstance().getToken(),"5", pagerIndex)
                            .compose(this.<LaoDongResponseBean>bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getData().getRecords().isEmpty()) {
                                    if (isRefresh){
                                        getStatusLayoutManager().showEmptyLayout();
                                    }else {
                                        srlStudyOne.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    getStatusLayoutManager().showSuccessLayout();
                                    if (isRefresh) {
                                        getAdapter().setNewData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    } else {
                                        getAdapter().addData(bean.getData().getRecords());
                                        getAdapter().notifyDataSetChanged();
                                    }
                                    getAdapter().loadMoreComplete();
                                }
                            }, e -> {
                                e.printStackTrace();
                                if (!isRefresh) {
                                    pagerIndex--;
                                }
                            });
                    break;
            }
        }
    }
}
