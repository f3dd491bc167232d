/*
 * Builds the home screen: a city label, an image banner, a hot-point list, a two-column lesson
 * grid, a policy list and a message-count badge. The first lazyLoad checks permissions and starts
 * five network requests. Each request runs on the IO scheduler and delivers on the main thread,
 * where it fills a view or an adapter. Each adapter is created on first use and then kept in a
 * field. Pull-to-refresh repeats the five requests without the permission step. Most clicks, apart
 * from hot-point items, pass a MyUtils.isFastClick check before opening a detail or feature
 * screen.
 */
package com.example.ldb.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.home.adapter.HomeTeacherLessonAdapter;
import com.example.ldb.home.adapter.ImageTitleAdapter;
import com.example.ldb.home.adapter.SpecialActivityAdapter;
import com.example.ldb.home.bean.DataBean;
import com.example.ldb.home.bean.GetSpecialBean;
import com.example.ldb.home.bean.HomeIndexBean;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.example.ldb.home.lesson.LessonDatailActivity;
import com.example.ldb.home.lesson.TeacherLessonActivity;
import com.example.ldb.home.remind.HomeRemindActivity;
import com.example.ldb.home.search.SearchActivity;
import com.example.ldb.home.task.SpecialDetailActivity;
import com.example.ldb.home.task.TaskActivity;
import com.example.ldb.home.test.EvaluaActivity;
import com.example.ldb.home.vrschool.VrSchoolActivity;
import com.example.ldb.home.zhengce.ZhengceShowActivtiy;
import com.example.ldb.study.CommunistDetailActivity;
import com.example.ldb.study.adpter.LaoDongInformationAdapter;
import com.example.ldb.utils.LocationUtils;
import com.example.ldb.utils.MyUtils;
import com.example.ldb.utils.SharedPreferencesUtil;
import com.liss.baselibrary.base.RxLazyFragment;
import com.liss.baselibrary.widget.ExStaggeredGridLayoutManager;
import com.liss.baselibrary.widget.MyDecorationOne;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_home_course_all_wechat)
    ImageView ivHomeCourseAllWechat;
    @BindView(R.id.tv_shop_car_count)
    TextView tvShopCarCount;
    @BindView(R.id.shop_car)
    RelativeLayout shopCar;
    @BindView(R.id.imageview_arrow_one)
    ImageView imageviewArrowOne;
    @BindView(R.id.tv_address_name_one)
    TextView tvAddressNameOne;
    @BindView(R.id.x_banner)
    Banner xBanner;
    @BindView(R.id.tv_home_task)
    TextView tvHomeTask;
    @BindView(R.id.tv_home_vr)
    TextView tvHomeVr;
    @BindView(R.id.tv_home_test)
    TextView tvHomeTest;
    @BindView(R.id.tv_home_guide)
    TextView tvHomeGuide;
    @BindView(R.id.nsv_home_new)
    NestedScrollView nsvHomeNew;
    @BindView(R.id.rv_zhengce)
    RecyclerView rvZhengce;
    @BindView(R.id.ll_home_child_message)
    LinearLayout llHomeChildMessage;
    @BindView(R.id.rl_home_message)
    RecyclerView rlHomeMessage;
    @BindView(R.id.ll_home_child_zhengce)
    LinearLayout llHomeChildZhengce;
    @BindView(R.id.rv_hotpoint)
    RecyclerView rvHotpoint;
    @BindView(R.id.ll_home_child_hotpoint)
    LinearLayout llHomeChildHotpoint;
    @BindView(R.id.ll_home_course_all_search)
    LinearLayout llHomeCourseAllSearch;
    @BindView(R.id.ll_home_course_search)
    LinearLayout llHomeCourseSearch;
    @BindView(R.id.srl_home_one)
    SwipeRefreshLayout srlHomeOne;


    private static final String TAG = "HomeFragment";
    /**
     * Guards lazyLoad so the permission check and initial requests run once per fragment instance;
     * later reloads come only from onRefresh.
     */
    private boolean isFirstLoad = true;
    /**
     * Created lazily by getAdapter; it is null until the first policy response or first call.
     */
    LaoDongInformationAdapter laoDongInformationAdapter;


    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The fragment itself is the refresh listener, so a pull gesture calls onRefresh below.
        srlHomeOne.setOnRefreshListener(this);
        // The true flag scales the spinner, which appears at 50px from the top and settles at
        // 150px.
        srlHomeOne.setProgressViewOffset(true,50,150);

    }


    @Override
    protected void lazyLoad() {
        if (isFirstLoad) {
            // Runs first so the city label is set, directly or from the permission callback,
            // alongside the content requests.
            getPermision();
            getHomeBanner();
            getSpecial();
            getCourseLessonList();
            getInformationCount();
            getZhengce();
            isFirstLoad = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * 申请动态权限方法
     */
    public void getPermision() {
        // Below Android M permissions are granted at install time, so this block is skipped and
        // getCityName runs straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any one missing permission triggers a request for all five together.
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有获得, 则需要动态申请
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        116);
                // Returning here defers getCityName to onRequestPermissionsResult, so the city is
                // resolved exactly once on either path.
                return;
            }
        }
        // Nothing to ask for: the city is resolved here instead of in the permission callback.
        getCityName();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted. The city is still resolved, and
        // the selected city id is saved with the same default as a denial.
        if (grantResults.length == 0) {
            getCityName();
            SharedPreferencesUtil.saveCityID(getActivity(), "selectedcityId", 20);
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //同意定位权限
            getCityName();
        } else {
            //没有获取到定位权限
            Log.e("devlog", ":没有获取到定位权限 ");
            getCityName();
            SharedPreferencesUtil.saveCityID(getActivity(), "selectedcityId", 20);
        }
    }

    /**
     * Reads LocationUtils.cityName right after getCNByLocation returns. If that value is still
     * null or empty, getProvinceCutString turns it into 广东, so the label and the saved preference
     * always get a non-empty string.
     */
    private void getCityName() {
        //        定位该城市
        LocationUtils.getCNByLocation(getContext());
        Log.e(TAG, "devlog + : " + LocationUtils.cityName);
        tvAddressNameOne.setText(getProvinceCutString(LocationUtils.cityName));
        // The same trimmed name shown in the label is stored under "locationcity"; the "" + prefix
        // makes the stored value a string.
        SharedPreferencesUtil.saveCityName(getActivity(), "locationcity", "" + getProvinceCutString(LocationUtils.cityName));
    }

    /**
     * "广州市"去掉"市"
     */

    private String getProvinceCutString(String provinceString) {
        String cuted_provinceString;
        if (!TextUtils.isEmpty(provinceString)) {
            if (provinceString.contains("省") || provinceString.contains("市")) {
                cuted_provinceString = provinceString.substring(0, provinceString.length() - 1);
            } else {
                cuted_provinceString = provinceString;
            }
        } else {
            cuted_provinceString = "广东";
        }
        return cuted_provinceString;
    }

    /**
     * 首页政策资讯列表
     * getZhengce
     */
    private void getZhengce() {
        // Each response replaces the whole list through setNewData. An error is only printed, so
        // the previously shown items stay on screen.
        RetrofitHelper.getService().getZhengce(ACacheUtils.getInstance().getToken(), "13")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // getAdapter also creates and binds the adapter on first use, so the first
                    // response is what attaches the layout manager to rvZhengce.
                    getAdapter().setNewData(bean.getData().getRecords());
                    getAdapter().notifyDataSetChanged();
                }, e -> e.printStackTrace());
    }

    /**
     * Lazy getter: the first call sets a vertical LinearLayoutManager on rvZhengce, builds the
     * adapter with no data and binds it. Later calls return the same instance, so the listener and
     * layout manager are attached only once.
     */
    private LaoDongInformationAdapter getAdapter() {
        if (laoDongInformationAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            rvZhengce.setLayoutManager(linearLayoutManager);
            laoDongInformationAdapter = new LaoDongInformationAdapter(getActivity(), null, true);
            laoDongInformationAdapter.bindToRecyclerView(rvZhengce);
            laoDongInformationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //防止快速重复点击
                    if (MyUtils.isFastClick()) {
                        // The clicked item's id is converted to a string and sent under the "id"
                        // key to CommunistDetailActivity.
                        startActivity(new Intent(getActivity(), CommunistDetailActivity.class).putExtra("id", "" + getAdapter().getItem(position).getId()));
                    }

                }
            });
        }
        return laoDongInformationAdapter;
    }

    /**
     * 获取我的消息提醒中的消息显示个数
     * getInformationCount
     */

    public void getInformationCount() {
        // The badge shows how many entries the message-remind response returns, not a number field
        // from the server.
        RetrofitHelper.getService().getMessageRemindCount(ACacheUtils.getInstance().getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // With no entries the text is reset to 0 and the badge is hidden. Otherwise,
                    // for example, three entries show "3" and the badge becomes visible.
                    if (bean.getData().isEmpty() || bean.getData().equals("")) {
                        tvShopCarCount.setText("" + 0);
                        tvShopCarCount.setVisibility(View.GONE);
                    } else {
                        tvShopCarCount.setText("" + bean.getData().size());
                        tvShopCarCount.setVisibility(View.VISIBLE);
                    }
                }, e -> e.printStackTrace());
    }




    @Override
    public void onRefresh() {
        getSpecial();
        getCourseLessonList();
        getHomeBanner();
        getInformationCount();
        getZhengce();
        // Stops the spinner as soon as the requests are started, not when they finish, because
        // each request completes later on its own.
        srlHomeOne.setRefreshing(false);
    }

    /**
     * 首页顶部的图片轮播
     * getHomeBanner
     */
    private ArrayList<HomeIndexBean.DataBean> dataBeans = new ArrayList<>();

    private void getHomeBanner() {
        RetrofitHelper.getService().getHomeIndex(ACacheUtils.getInstance().getToken(), "10")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Replaces the whole list, so clicks after a refresh resolve against the
                    // newest response.
                    dataBeans = (ArrayList<HomeIndexBean.DataBean>) bean.getData();
                    initLocalImage(dataBeans);
                }, e -> e.printStackTrace());
    }

    /**
     * 初始化轮播图
     */
    private void initLocalImage(ArrayList<HomeIndexBean.DataBean> indexBeans) {
        // Called after every banner response, so each load installs a fresh adapter, indicator and
        // click listener.
        xBanner.setAdapter(new ImageTitleAdapter(DataBean.getTestData3(indexBeans)));
        xBanner.setIndicator(new CircleIndicator(getContext()));
        xBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // Only the bottom margin is converted from dp: 12dp becomes pixels via BannerUtils.dp2px.
        // The right margin uses BannerConfig.INDICATOR_MARGIN as given.
        xBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
        xBanner.setBannerRound(BannerUtils.dp2px(5));
        xBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
               if (MyUtils.isFastClick()) {
                   // Looks up the id in dataBeans by the banner's position, so it relies on the
                   // adapter's items from DataBean.getTestData3 lining up one-to-one with
                   // dataBeans.
                   startActivity(new Intent(getActivity(), CommunistDetailActivity.class).putExtra("id",""+dataBeans.get(position).getId()));
               }
            }
        });
    }

    /**
     * 首页热点资讯
     * getSpecial
     */
    private void getSpecial() {

        // The header row and the list are shown or hidden together, depending on whether the
        // response has any items.
        RetrofitHelper.getService().getSpecial(ACacheUtils.getInstance().getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    if (bean.getData().isEmpty() || bean.getData().size() == 0) {
                        llHomeChildHotpoint.setVisibility(View.GONE);
                        rvHotpoint.setVisibility(View.GONE);
                    } else {
                        llHomeChildHotpoint.setVisibility(View.VISIBLE);
                        rvHotpoint.setVisibility(View.VISIBLE);
                    }
                    // setNewData runs even for an empty list, which clears items left from an
                    // earlier load.
                    getSpecialActivityAdapter().setNewData(bean.getData());
                }, e -> e.printStackTrace());
    }

    private SpecialActivityAdapter specialActivityAdapter;

    /**
     * Same lazy pattern as getAdapter. Nested scrolling is turned off on rvHotpoint, and
     * isFirstOnly(false) replays the alpha-in animation each time an item comes into view, not
     * only the first time.
     */
    private SpecialActivityAdapter getSpecialActivityAdapter() {
        if (specialActivityAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rvHotpoint.setLayoutManager(linearLayoutManager);
            rvHotpoint.setNestedScrollingEnabled(false);
            specialActivityAdapter = new SpecialActivityAdapter(null, getContext());
            specialActivityAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            specialActivityAdapter.isFirstOnly(false);
            specialActivityAdapter.bindToRecyclerView(rvHotpoint);
            specialActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter's current data at the clicked position. This
                    // click has no fast-click check, unlike the other item clicks.
                    GetSpecialBean.DataBean item = (GetSpecialBean.DataBean) adapter.getData().get(position);
                    // The id goes to SpecialDetailActivity under the key "Id", with a capital I,
                    // unlike the "id" key used for CommunistDetailActivity.
                    startActivity(new Intent(getActivity(), SpecialDetailActivity.class).putExtra("Id", "" + item.getId()));
                }
            });
        }
        return specialActivityAdapter;
    }


    /**
     * 首页的老师微课堂
     * getCourseLessonList
     */

    public void getCourseLessonList() {
        RetrofitHelper.getService().getCourseLessonList(ACacheUtils.getInstance().getToken(), "6")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only a response with code 0 and non-null data updates the grid. Any other
                    // code leaves the grid as it was, and the list is never hidden here.
                    if (bean.getCode() == 0) {
                        Log.e(TAG, "devlog::" + MyUtils.listToString(bean.getData()));
                        if (bean.getData() != null) {
                            rlHomeMessage.setVisibility(View.VISIBLE);
                            getHomeChildCourseAdapter().setNewData(bean.getData());
                        }
                    }
                }, e -> e.printStackTrace());
    }


    @OnClick({R.id.iv_home_course_all_wechat, R.id.tv_home_task, R.id.tv_home_vr, R.id.tv_home_test, R.id.tv_home_guide, R.id.ll_home_course_all_search,R.id.ll_home_child_zhengce})
    public void onViewClicked(View view) {
        // A single fast-click check covers every button below; a rejected click does nothing.
        if (MyUtils.isFastClick()) {

            switch (view.getId()) {
                case R.id.iv_home_course_all_wechat:  //消息提醒
                    startActivity(new Intent(getActivity(), HomeRemindActivity.class));
                    break;


                case R.id.ll_home_child_zhengce:   //政策资讯更多
                    startActivity(new Intent(getActivity(), ZhengceShowActivtiy.class));
                    break;

                case R.id.tv_home_guide:  //老师系列课
                    startActivity(new Intent(getApplicationContext(), TeacherLessonActivity.class));

                    break;

                case R.id.tv_home_vr:    //VR展览馆
                    startActivity(new Intent(getApplicationContext(), VrSchoolActivity.class));

                    break;

                case R.id.tv_home_test:    //智能测评中心
                    startActivity(new Intent(getApplicationContext(), EvaluaActivity.class));

                    break;

                case R.id.tv_home_task:     //任务列表
                    startActivity(new Intent(getApplicationContext(), TaskActivity.class));

                    break;


                case R.id.ll_home_course_all_search:   //搜索
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
            }
        }
    }


    HomeTeacherLessonAdapter homeTeacherLessonAdapter;

    /**
     * The first call sets up a two-column staggered grid, turns off nested scrolling and adds the
     * spacing decoration. Because this happens inside the null check, the decoration is added only
     * once; adding it on every call would stack the spacing.
     */
    private HomeTeacherLessonAdapter getHomeChildCourseAdapter() {
        if (homeTeacherLessonAdapter == null) {
            StaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rlHomeMessage.setLayoutManager(manager);
            rlHomeMessage.setNestedScrollingEnabled(false);
            rlHomeMessage.addItemDecoration(new MyDecorationOne(0, 0, 10, 10));
            homeTeacherLessonAdapter = new HomeTeacherLessonAdapter(null, getContext());
            homeTeacherLessonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            homeTeacherLessonAdapter.isFirstOnly(false);
            homeTeacherLessonAdapter.bindToRecyclerView(rlHomeMessage);
            homeTeacherLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the clicked item and the adapter's full list before the fast-click
                    // check, so a rejected click only costs these reads and the log line.
                    VideoClasshourBean.DataBean item = (VideoClasshourBean.DataBean) adapter.getData().get(position);
                    List<VideoClasshourBean.DataBean> videoList = adapter.getData();
                    Log.e(TAG, "devlog:::::");
                    if (MyUtils.isFastClick()) {
                        Log.e(TAG, "devlog::点击跳转去视频播放界面");
                        // Passes the clicked item, the whole lesson list and its position to
                        // LessonDatailActivity. The cast to Serializable works only if the
                        // adapter's backing list implements Serializable at runtime.
                        startActivity(new Intent(getActivity(), LessonDatailActivity.class).putExtra("videourl", item)
                                .putExtra("allvideo", (Serializable) videoList)
                                .putExtra("position", position));
                    }

                }
            });
        }
        return homeTeacherLessonAdapter;
    }



}
