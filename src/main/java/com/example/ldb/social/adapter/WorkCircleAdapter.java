/*
 * Turns each post of a circle page into a row: its text content, one image chosen by post kind,
 * and the like and collect views marked selected from the post's flags. The like, comment, collect
 * and forward views report clicks through the adapter's item child click listener, so the caller
 * handles them by view id and position.
 */
package com.example.ldb.social.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.social.bean.WorkCircleBean;

import java.util.List;

/**
 * A circle's posts: content, picture or video cover, and like / comment / collect / forward.
 */
public class WorkCircleAdapter extends BaseQuickAdapter<WorkCircleBean.DataBean.RecordsBean, BaseViewHolder> {

    public WorkCircleAdapter(List<WorkCircleBean.DataBean.RecordsBean> data, Context context) {
        super(R.layout.item_work_circle, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkCircleBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_work_circle_content, item.getContent());
        // Rows are recycled, so each branch below sets the visibility again rather than relying on
        // the previous post.
        ImageView picture = helper.getView(R.id.iv_work_circle_picture);
        // imgorvid as the posting screen sends it: 2 text only, 1 pictures, 0 video.
        switch (item.getImgorvid()) {
            case 1:
                picture.setVisibility(View.VISIBLE);
                // Only the first picture name is shown: "a.jpg,b.jpg" gives "a.jpg", and a cover
                // without a comma is used whole; a null cover throws here.
                Glide.with(mContext).load(item.getCover().split(",")[0]).into(picture);
                break;
            case 0:
                picture.setVisibility(View.VISIBLE);
                // Video posts show titlepage, the cover picture, not the video URL held in cover.
                Glide.with(mContext).load(item.getTitlepage()).into(picture);
                break;
            default:
                // Text-only posts (2) and any other value hide the image.
                picture.setVisibility(View.GONE);
                break;
        }
        // Selected state is set on every bind, so a recycled row never keeps another post's like
        // or collect state.
        helper.getView(R.id.rv_dianzan).setSelected(item.isUpstatus());
        helper.getView(R.id.rv_shoucang).setSelected(item.isCollectstatus());
        // One call registers all four views; the listener tells them apart by view id.
        helper.addOnClickListener(R.id.rv_dianzan, R.id.rv_pinglun, R.id.rv_shoucang, R.id.rv_zhuanfa);
    }
}
