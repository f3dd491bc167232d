/*
 * Shows one of three paged social feeds, chosen by the type argument (1, 2 or 3), in a
 * pull-to-refresh list. The refresh and load-more listeners and the post events set pagerIndex and
 * isRefresh and then call init, which dispatches on type to one of three request methods. Each
 * request replaces the adapter's data on a refresh or appends to it on a load-more, and handles an
 * empty page by showing the empty layout or by ending paging. The adapter is built on first use by
 * getWorkCircleAdapter, which also wires item clicks to detail screens and the like and collect
 * buttons to their requests.
 */
package com.example.ldb.social;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.social.adapter.WorkCircleAdapter;
import com.example.ldb.social.bean.WorkCircleBean;
import com.example.ldb.utils.MyUtils;
import com.liss.baselibrary.base.RxLazyFragment;
import com.liss.baselibrary.utils.EventMessage;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkCircleFragment extends RxLazyFragment {
    private final static String TAG = "WorkCircleFragment";

    LoadingDialog ld;
    //判断是哪个fragment
    int type;
    /*标记是否进行了初始化*/
    private boolean isFirstLoad = true;
    //我是刷新还是加载更多
    private boolean isRefresh = true;
    //页码索引
    private int pagerIndex = 1;
    @BindView(R.id.must_ry)
    RecyclerView mustRy;
    @BindView(R.id.srl_home_social_circle)
    SmartRefreshLayout srlHomeSocialCircle;

    WorkCircleAdapter workCircleAdapter;


    /**
     * Stores the type both in the field and in the arguments bundle, because finishCreateView
     * reads it back from the arguments, and the system keeps them when it recreates the fragment
     * through the no-argument constructor.
     */
    WorkCircleFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the type comes back from the arguments.
     */
    public WorkCircleFragment() {
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The arguments must have been set, as the type constructor does; a type other than 1, 2
        // or 3 makes init do nothing.
        type = getArguments().getInt("type");
        //下拉刷新操作
        srlHomeSocialCircle.setRefreshHeader(new ClassicsHeader(getActivity()));
        srlHomeSocialCircle.setRefreshFooter(new ClassicsFooter(getActivity()));
        // A refresh restarts at page 1 in replace mode; finishRefresh(1000) ends the header
        // animation after 1000 ms whether or not the request has answered by then.
        srlHomeSocialCircle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                pagerIndex = 1;

                isRefresh = true;

                init();

                refreshlayout.finishRefresh(1000);
            }
        });
        // The page is advanced before the request, and the request's error handler steps it back:
        // with page 3 shown, load-more asks for 4, and if that fails pagerIndex returns to 3, so
        // the next load-more asks for 4 again.
        srlHomeSocialCircle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                isRefresh = false;
                pagerIndex += 1;

                init();
                refreshlayout.finishLoadMore(1000);
            }
        });

        setStatusView(srlHomeSocialCircle);
    }

    @Override
    protected void lazyLoad() {
        // Loads only the first time the fragment becomes visible; later loads come from the
        // refresh listeners and events.
        if (isFirstLoad) {
            init();
            isFirstLoad = false;
        }
    }

    /**
     * Reads pagerIndex and isRefresh as the caller left them, so these must be set before the
     * call.
     */
    private void init() {
        switch (type) {
            case 1:
                getWorkcircleInformation();
                break;
            case 2:
                getschoolcircle();
                break;
            case 3:
                getAllvideo();
                break;
        }
    }


    /*
     *1.劳动圈信息列表
     * */
    public void getWorkcircleInformation() {
        // The mode of this request, so that a reply arriving after a later refresh or load-more
        // is still replaced or appended as it was asked for.
        boolean isRefresh = this.isRefresh;
        // bindToLifecycle ties the request to the fragment's lifecycle; the call runs on the io
        // scheduler and the result is handled on the main thread, where the adapter and layouts
        // may be touched.
        RetrofitHelper.getService().getWorkCircleInformation(ACacheUtils.getInstance().getToken(), pagerIndex)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // An empty page means no data at all on a refresh, so the empty layout is
                    // shown; on a load-more it means the end of the list, so the footer is marked
                    // as having no more data.
                    if (bean.getData().getRecords().isEmpty()) {
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        } else {
                            srlHomeSocialCircle.finishLoadMoreWithNoMoreData();
                        }

                    } else {
                        getStatusLayoutManager().showSuccessLayout();
                        if (isRefresh) {
                            // setNewData drops the old rows, so a refresh never leaves rows from
                            // earlier pages.
                            getWorkCircleAdapter().setNewData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();
                        } else {
                            Log.e(TAG, "devuser::看看数据有没有加进来啦啦啦啦啦  ");
                            // Appends this page after the rows already shown, in the order the
                            // server returned them.
                            getWorkCircleAdapter().addData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();

                        }
                        getWorkCircleAdapter().loadMoreComplete();

                    }


                }, e -> {

                    // A failed request leaves the rows already shown in place.
                    hideProgressBar();

                    e.printStackTrace();
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) {
                        pagerIndex--;
                    }

                });
    }

    /*
     *2.学校圈列表
     * */
    public void getschoolcircle() {
        // The mode of this request, so that a reply arriving after a later refresh or load-more
        // is still replaced or appended as it was asked for.
        boolean isRefresh = this.isRefresh;
        // Same flow as getWorkcircleInformation, for type 2, with the school circle request.
        RetrofitHelper.getService().getShcoolCircle(ACacheUtils.getInstance().getToken(), pagerIndex)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // Empty page: empty layout on a refresh, no-more-data footer on a load-more.
                    if (bean.getData().getRecords().isEmpty()) {
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        } else {
                            srlHomeSocialCircle.finishLoadMoreWithNoMoreData();
                        }

                    } else {
                        getStatusLayoutManager().showSuccessLayout();
                        if (isRefresh) {
                            // Replace on a refresh, append on a load-more, into the one adapter
                            // shared by all three feeds.
                            getWorkCircleAdapter().setNewData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();
                        } else {

                            getWorkCircleAdapter().addData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();

                        }
                        getWorkCircleAdapter().loadMoreComplete();

                    }


                }, e -> {

                    hideProgressBar();

                    e.printStackTrace();
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if (!isRefresh) {
                        // Gives the page back so the next load-more retries it.
                        pagerIndex--;
                    }

                });

    }

    /*
     *3.视频圈列表
     * */
    public void getAllvideo() {
        // The mode of this request, so that a reply arriving after a later refresh or load-more
        // is still replaced or appended as it was asked for.
        boolean isRefresh = this.isRefresh;
        // Same flow as getWorkcircleInformation, for type 3, except that a failure hides no
        // progress bar.
        RetrofitHelper.getService().getAllvideo(ACacheUtils.getInstance().getToken(), pagerIndex)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    if (bean.getData().getRecords().isEmpty()) {
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        } else {
                            srlHomeSocialCircle.finishLoadMoreWithNoMoreData();
                        }

                    } else {
                        getStatusLayoutManager().showSuccessLayout();
                        if (isRefresh) {
                            getWorkCircleAdapter().setNewData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();
                        } else {

                            getWorkCircleAdapter().addData(bean.getData().getRecords());
                            getWorkCircleAdapter().notifyDataSetChanged();

                        }
                        getWorkCircleAdapter().loadMoreComplete();

                    }


                }, e -> {
                    Log.e(TAG, "devuser::" + e.getMessage());
                    e.printStackTrace();
                    // A failed load-more gives its page back, as the other two feeds do.
                    if (!isRefresh) {
                        pagerIndex--;
                    }

                });

    }

    /**
     * 圈子列表adapter
     **/
    public WorkCircleAdapter getWorkCircleAdapter() {
        // Builds the list only once; the first call comes from a response handler on the main
        // thread, and every later call returns the same adapter.
        if (workCircleAdapter == null) {
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this.getContext());
            linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
            mustRy.setLayoutManager(linearlayoutmanager);
            // Disables nested scrolling on the list.
            mustRy.setNestedScrollingEnabled(false);

            // Starts with no data; rows arrive through setNewData or addData in the request
            // handlers.
            workCircleAdapter = new WorkCircleAdapter(null,getContext());
            workCircleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            // With isFirstOnly(false) the fade-in animation plays each time a row comes into view,
            // not only the first time.
            workCircleAdapter.isFirstOnly(false);
            // bindToRecyclerView attaches the adapter to mustRy, so the list needs no separate
            // setAdapter call.
            workCircleAdapter.bindToRecyclerView(mustRy);

            workCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    WorkCircleBean.DataBean.RecordsBean recordsBean;
                    recordsBean= (WorkCircleBean.DataBean.RecordsBean) adapter.getData().get(i);

                    // Navigates only when MyUtils.isFastClick returns true; imgorvid 0 opens
                    // ForumDetailActivity, 1 and 2 open SocialDetailActivity, and any other value
                    // opens nothing; the record goes along as the "databean" extra.
                    if (MyUtils.isFastClick()){
                        switch (recordsBean.getImgorvid()){
                            case 0:
                                startActivity(new Intent(getActivity(), ForumDetailActivity.class)
                                        .putExtra("databean", recordsBean));
                                break;
                            case 1:   //一张图片
                                startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                        .putExtra("databean", recordsBean));

                                break;
                            case 2:  //视频
                                startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                        .putExtra("databean", recordsBean));
                                break;
                        }
                    }
                }
            });

            workCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    WorkCircleBean.DataBean.RecordsBean recordsBean =null;
                    // The button's view id picks the action, and each case reads the clicked
                    // record by its position.
                    switch (view.getId()) {
                        case R.id.rv_dianzan:
                            recordsBean = (WorkCircleBean.DataBean.RecordsBean) adapter.getData().get(i);
                            // The like state flips locally at once and the matching request is
                            // sent without waiting for its reply: upstatus false sends dianzan and
                            // sets true, upstatus true sets false and sends concelDianzan.
                            if (recordsBean.isUpstatus() == false) {
                                dianzan(recordsBean.getId() + "");
                                recordsBean.setUpstatus(true);
                            } else {
                                recordsBean.setUpstatus(false);
                                concelDianzan(recordsBean.getId() + "");
                            }
                            // Writes the changed record back at its position and redraws only that
                            // row.
                            adapter.setData(i, recordsBean);
                            adapter.notifyItemChanged(i);
                            break;

                        case R.id.rv_pinglun://评论

                            recordsBean = (WorkCircleBean.DataBean.RecordsBean) adapter.getData().get(i);
                            // Comment buttons open the same detail screens as a row click, gated
                            // the same way.
                            if (MyUtils.isFastClick()){
                                switch (recordsBean.getImgorvid()){
                                    case 0:
                                        startActivity(new Intent(getActivity(), ForumDetailActivity.class)
                                                .putExtra("databean", recordsBean));
                                        break;
                                    case 1://一张图片
                                        startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                                .putExtra("databean", recordsBean));

                                        break;
                                    case 2:  //视频
                                        startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                                .putExtra("databean", recordsBean));
                                        break;

                                }
                            }
                          break;

                            case R.id.rv_shoucang://收藏
                            recordsBean = (WorkCircleBean.DataBean.RecordsBean) adapter.getData().get(i);
                            // Collect toggles like the like button: collectstatus false sends
                            // shoucang and sets true, true sets false and sends concelShoucang,
                            // and the row is redrawn.
                            if (recordsBean.isCollectstatus() == false) {
                                shoucang(recordsBean.getId() + "");
                                recordsBean.setCollectstatus(true);
                            } else {
                                recordsBean.setCollectstatus(false);
                                concelShoucang(recordsBean.getId() + "");
                            }
                            adapter.setData(i, recordsBean);
                            adapter.notifyItemChanged(i);
                            break;
                        case R.id.rv_zhuanfa://转发
                            recordsBean = (WorkCircleBean.DataBean.RecordsBean) adapter.getData().get(i);
                            // Share buttons open the same detail screens as a row click.
                            if (MyUtils.isFastClick()){
                                switch (recordsBean.getImgorvid()){
                                    case 0:
                                        startActivity(new Intent(getActivity(), ForumDetailActivity.class)
                                                .putExtra("databean", recordsBean));
                                        break;
                                    case 1://一张图片
                                        startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                                .putExtra("databean", recordsBean));

                                        break;
                                    case 2:  //视频
                                        startActivity(new Intent(getActivity(), SocialDetailActivity.class)
                                                .putExtra("databean", recordsBean));
                                        break;

                                }
                            }
                            break;

                    }
                }
            });
        }


        return workCircleAdapter;
    }


    @Override
    protected boolean isRegisterEvent() {
        // Returns true so the fragment takes part in the base class's event handling, through
        // which onEventBus receives the post actions.
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_fragment_work_circle;
    }

    @Override
    public void onEventBus(EventMessage eventMessage) {
        // Each of the three post events reloads this fragment's own feed from page 1, as a
        // refresh does.
        switch (eventMessage.getAction()) {
            case "LAODONGQUAN_TEXT":
            case "LAODONGQUAN_PICTRUE":
            case "LAODONGQUAN_VIDEO":
                pagerIndex = 1;
                isRefresh = true;
                init();
                break;

        }
    }

    //收藏
    private void shoucang(String infomationid) {
        // Sends the record id with fixed argument values; success shows a toast, failure only
        // prints the stack trace, and the locally set collect state stays as it is.
        RetrofitHelper.getService().shoucang(ACacheUtils.getInstance().getToken(),infomationid,
                "1","1","4","1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            ToastUtils.showLong("收藏成功!!");
                        }

                        , e -> {

                            e.printStackTrace();

                        });


    }

    //取消收藏
    private void concelShoucang(String infomationid) {
        // Cancels a collect with the record id and a fixed argument; only a toast or a printed
        // stack trace follows.
        RetrofitHelper.getService().concelShoucang(ACacheUtils.getInstance().getToken(), infomationid,"4")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            ToastUtils.showLong("取消成功!!");
                        }

                        , e -> {

                            e.printStackTrace();

                        });


    }


    //点赞
    private void dianzan(String infomationid) {
        // Sends a like for the record id; the row already shows it as liked before this answers.
        RetrofitHelper.getService().dianzan(ACacheUtils.getInstance().getToken(), infomationid,"4")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            ToastUtils.showLong("点赞成功!!");
                        }

                        , e -> {

                            e.printStackTrace();

                        });


    }

    //取消点赞
    private void concelDianzan(String infomationid) {
        // Removes a like for the record id; the row already shows it as not liked before this
        // answers.
        RetrofitHelper.getService().concelDianzan(ACacheUtils.getInstance().getToken(), infomationid,"4")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            ToastUtils.showLong("取消成功!!");
                        }

                        , e -> {

                            e.printStackTrace();

                        });


    }


}
