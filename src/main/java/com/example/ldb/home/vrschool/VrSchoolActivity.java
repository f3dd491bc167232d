/*
 * Shows a screen with a back arrow and two entries that each open HomeWebActivity. Clicks on all
 * three views reach onViewClicked, which closes the screen for the arrow or starts HomeWebActivity
 * with an integer "type" extra.
 */
package com.example.ldb.home.vrschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.ldb.R;
import com.example.ldb.utils.webview.HomeWebActivity;
import com.liss.baselibrary.base.RxBaseActivity;

/**
 * VR学校
 */
public class VrSchoolActivity extends RxBaseActivity {

    @BindView(R.id.iv_my_like_arrow)
    ImageView ivMyLikeArrow;
    @BindView(R.id.ll_shcool_one)
    LinearLayout llShcoolOne;
    @BindView(R.id.ll_school_two)
    LinearLayout llSchoolTwo;

    @Override
    public int getLayoutId() {
        return R.layout.layout_vr_school_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_my_like_arrow, R.id.ll_shcool_one, R.id.ll_school_two})
    public void onViewClicked(View view) {
        // Both entries start the same activity and differ only in the "type" extra, 0 for the
        // first row and 1 for the second, so that extra is the only thing in the Intent that tells
        // the two launches apart.
        switch (view.getId()) {
            case R.id.iv_my_like_arrow:
                finish();
                break;
            case R.id.ll_shcool_one:
                startActivity(new Intent(this, HomeWebActivity.class).putExtra("type", 0));
                break;
            case R.id.ll_school_two:
                startActivity(new Intent(this, HomeWebActivity.class).putExtra("type", 1));
                break;
        }
    }
}
