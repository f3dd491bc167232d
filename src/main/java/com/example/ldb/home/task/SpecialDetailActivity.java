package com.example.ldb.home.task;

import com.example.ldb.view.SimpleScreenActivity;

/**
 * 热点资讯详情: shows the "Id" it is handed.
 */
public class SpecialDetailActivity extends SimpleScreenActivity {

    @Override
    protected CharSequence getContent() {
        return getIntent().getStringExtra("Id");
    }
}
