package com.example.ldb.home.lesson;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.ldb.R;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.liss.baselibrary.base.RxBaseActivity;

/**
 * Plays the lesson handed over as "videourl" and shows its title.
 */
public class LessonDatailActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_simple_screen;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        VideoClasshourBean.DataBean item = (VideoClasshourBean.DataBean) getIntent().getSerializableExtra("videourl");
        findViewById(R.id.iv_home_simple_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_home_simple_title)).setText(item.getTitle());
        VideoView videoView = findViewById(R.id.vv_home_simple);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(item.getVideoUrl()));
        videoView.start();
    }
}
