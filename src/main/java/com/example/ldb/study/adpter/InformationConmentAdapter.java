/*
 * Fills each comment row from a CommentBean: nickname, content and creation time are set as plain
 * text, in the form the server sends them.
 */
package com.example.ldb.study.adpter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.study.bean.CommentBean;

import java.util.List;

/**
 * 资讯评论
 */
public class InformationConmentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * The context is stored in mContext, which the base adapter uses.
     */
    public InformationConmentAdapter(List<CommentBean> data, Context mContext) {
        super(R.layout.item_information_comment, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // Each setText returns the holder, so the three calls chain; createTime is shown without
        // reformatting.
        helper.setText(R.id.tv_comment_nickname, item.getNickName())
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_comment_time, item.getCreateTime());
    }
}
