package com.example.ldb.social;

import com.example.ldb.social.bean.WorkCircleBean;
import com.example.ldb.view.SimpleScreenActivity;

/**
 * A post's detail (started with the "databean" record): a title bar with back and the post's content.
 */
public class ForumDetailActivity extends SimpleScreenActivity {

    @Override
    protected CharSequence getContent() {
        return ((WorkCircleBean.DataBean.RecordsBean) getIntent().getSerializableExtra("databean")).getContent();
    }
}
