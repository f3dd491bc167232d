/*
 * Fills each row of the home teachers' lesson list from a VideoClasshourBean.DataBean: the title
 * goes into a text view and the cover URL goes to MyUtils.setRoundImage for the image view.
 */
package com.example.ldb.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.home.bean.VideoClasshourBean;
import com.example.ldb.utils.MyUtils;

import java.util.List;

/**
 * 首页的老师微课堂
 */
public class HomeTeacherLessonAdapter extends BaseQuickAdapter<VideoClasshourBean.DataBean, BaseViewHolder> {

    /**
     * data is the list the adapter shows; context is stored in mContext because convert passes it
     * on for image loading.
     */
    public HomeTeacherLessonAdapter(List<VideoClasshourBean.DataBean> data, Context context) {
        super(R.layout.home_item_teacher_lesson, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoClasshourBean.DataBean item) {
        helper.setText(R.id.tv_home_lesson_title, item.getTitle());
        // getView returns the row's image view, and the value 5 is passed on unchanged.
        MyUtils.setRoundImage(mContext, helper.getView(R.id.iv_home_lesson_cover), item.getCover(), 5);
    }
}
