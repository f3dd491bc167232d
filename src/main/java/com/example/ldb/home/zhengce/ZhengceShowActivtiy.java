/*
 * Shows a pull-to-refresh list of items fetched from the server and opens a detail screen for a
 * tapped item. initViews installs the refresh header and listener and makes the first request, and
 * each refresh sets isRefresh and requests again. getZhengce delivers results on the main thread,
 * switches the status layout between empty and success, and replaces the adapter's data.
 * getAdapter creates the list adapter and its click handling on first use.
 */
package com.example.ldb.home.zhengce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ldb.R;
import com.example.ldb.api.ACacheUtils;
import com.example.ldb.api.RetrofitHelper;
import com.example.ldb.study.CommunistDetailActivity;
import com.example.ldb.study.adpter.LaoDongInformationAdapter;
import com.example.ldb.utils.MyUtils;
import com.liss.baselibrary.base.RxBaseActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZhengceShowActivtiy extends RxBaseActivity {
    @BindView(R.id.rv_zhengce_rule)
    RecyclerView rvZhengceRule;
    @BindView(R.id.srl_zhengce_fragment)
    SmartRefreshLayout srlZhengceFragment;
    /**
     * Results are applied only while this flag is true; it starts true and each pull-to-refresh
     * sets it true again.
     */
    private boolean isRefresh = true;
    LaoDongInformationAdapter laoDongInformationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_zhengce_show_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusView(srlZhengceFragment);
        srlZhengceFragment.setRefreshHeader(new ClassicsHeader(this));
        srlZhengceFragment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                getZhengce();
                // The header is closed after a fixed second, not when the response arrives, so it
                // can close before or after the list changes.
                refreshLayout.finishRefresh(1000);
            }
        });
        getZhengce();
    }

    private void getZhengce() {
        // The request carries the cached token and the fixed argument "13". Work runs on the io
        // scheduler and the callback runs on the main thread, and bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        RetrofitHelper.getService().getZhengce(ACacheUtils.getInstance().getToken(), "13")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An empty page shows the empty layout and leaves the adapter's data as it
                    // was.
                    if (bean.getData().getRecords().isEmpty()) {
                        if (isRefresh) {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    } else {
                        if (isRefresh) {
                            getStatusLayoutManager().showSuccessLayout();
                            getAdapter().setNewData(bean.getData().getRecords());
                            getAdapter().notifyDataSetChanged();
                        }
                    }
                }, e -> {
                    // Failures are only printed, and the status layout and list stay as they were.
                    e.printStackTrace();
                });
    }

    private LaoDongInformationAdapter getAdapter() {
        // Built on the first call with a vertical layout manager and an adapter holding no data,
        // bound to the RecyclerView. Later calls return the same instance, so the click listener
        // is set once.
        if (laoDongInformationAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvZhengceRule.setLayoutManager(manager);
            laoDongInformationAdapter = new LaoDongInformationAdapter(this, null, false);
            laoDongInformationAdapter.bindToRecyclerView(rvZhengceRule);
            laoDongInformationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // The detail screen opens only when MyUtils.isFastClick() returns true. The
                    // item id is sent as a String, so 42 becomes "42".
                    if (MyUtils.isFastClick()) {
                        startActivity(new Intent(ZhengceShowActivtiy.this, CommunistDetailActivity.class)
                                .putExtra("id", "" + getAdapter().getItem(i).getId()));
                    }
                }
            });
        }
        return laoDongInformationAdapter;
    }
}
