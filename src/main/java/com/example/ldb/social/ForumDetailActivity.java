package com.example.ldb.social;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.ldb.R;
import com.example.ldb.social.bean.WorkCircleBean;

/**
 * A post's detail (started with the "databean" record): a title bar with back and the post's content.
 */
public class ForumDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_detail);
        WorkCircleBean.DataBean.RecordsBean recordsBean =
                (WorkCircleBean.DataBean.RecordsBean) getIntent().getSerializableExtra("databean");
        ((TextView) findViewById(R.id.tv_social_detail_content)).setText(recordsBean.getContent());
        findViewById(R.id.iv_social_detail_back).setOnClickListener(v -> finish());
    }
}
