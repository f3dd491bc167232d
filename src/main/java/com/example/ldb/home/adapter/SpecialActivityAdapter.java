/*
 * Fills each row of the home hot points list from a GetSpecialBean.DataBean: its title goes into
 * the text view and its picture URL goes to MyUtils.setRoundImage.
 */
package com.example.ldb.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.home.bean.GetSpecialBean;
import com.example.ldb.utils.MyUtils;

import java.util.List;

/**
 * 首页热点资讯
 */
public class SpecialActivityAdapter extends BaseQuickAdapter<GetSpecialBean.DataBean, BaseViewHolder> {

    /**
     * The context is kept in mContext for the image loading in convert.
     */
    public SpecialActivityAdapter(List<GetSpecialBean.DataBean> data, Context context) {
        super(R.layout.home_item_special, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSpecialBean.DataBean item) {
        helper.setText(R.id.tv_home_special_title, item.getTitle());
        // The value 5 is passed to MyUtils unchanged.
        MyUtils.setRoundImage(mContext, helper.getView(R.id.iv_home_special_picture), item.getPicture(), 5);
    }
}
