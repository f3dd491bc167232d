package com.example.ldb.home.search;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ldb.R;
import com.liss.baselibrary.base.RxBaseActivity;

/**
 * 搜索
 */
public class SearchActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_simple_screen;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_home_simple_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_home_simple_title)).setText(R.string.home_search);
    }
}
