/*
 * Binds labour-security news records into a recycler list with three row layouts: view type 0 is
 * text only, 1 adds a thumbnail, and 2 is a video card. The constructor registers each type's
 * layout, and convert sends each row to the binder matching the holder's view type. Any exception
 * while binding, such as a null or too-short release time, is caught and printed, and the rest of
 * that row's views stay unset. On the home screen the list is capped at two rows.
 */
package com.example.ldb.study.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.study.bean.LaoDongResponseBean;
import com.example.ldb.utils.MyUtils;

import java.util.List;

/**
 * 劳动保障资讯
 */
public class LaoDongInformationAdapter extends BaseMultiItemQuickAdapter<LaoDongResponseBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Set from the constructor's primitive argument, so it is never null when getItemCount unboxes
     * it.
     */
    Boolean ishome;

    public LaoDongInformationAdapter(Context mContext, List<LaoDongResponseBean.DataBean.RecordsBean> data, boolean isHome) {
        super(data);
        this.mContext = mContext;
        this.ishome = isHome;
        addItemType(0, R.layout.realtime_item_text);
        addItemType(1, R.layout.realtime_item_pic1);
        addItemType(2, R.layout.realtime_item_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, LaoDongResponseBean.DataBean.RecordsBean item) {
        try {
            switch (holder.getItemViewType()) {
                case 0:
                    initTextView(holder, item);
                    break;
                case 1:
                    initPicture(holder, item);
                    break;
                case 2:
                    initVideo(holder, item);
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTextView(BaseViewHolder helper, LaoDongResponseBean.DataBean.RecordsBean res) {
        // Cuts nine characters off the end of the release time, so a 19-character value keeps its
        // first 10. A value shorter than nine characters makes substring throw, and convert's
        // catch ends the binding. Numeric counts are added together before the suffix is appended.
        helper.setText(R.id.realtime_title, res.getTitle()).
                setText(R.id.realtime_selectnum, res.getSelectNum() + res.getVirtualNum() + "人已看").
                setText(R.id.realtime_time, res.getReleaseTime().substring(0,res.getReleaseTime().length()-9));
    }

    private void initPicture(BaseViewHolder helper, LaoDongResponseBean.DataBean.RecordsBean res) {
        helper.setText(R.id.realtime_title, res.getTitle()).
                setText(R.id.realtime_selectnum, res.getSelectNum() + res.getVirtualNum() + "人已看").
                setText(R.id.realtime_time, res.getReleaseTime().substring(0,res.getReleaseTime().length()-9));

        ImageView imgloge = helper.getView(R.id.realtime_image);
        // mContext is the base adapter's field, set in the constructor.
        MyUtils.setRoundImage(mContext, imgloge, res.getThumbnail(), 3);

    }

    private void initVideo(BaseViewHolder helper, LaoDongResponseBean.DataBean.RecordsBean res) {
        helper.setText(R.id.video_title_learn, res.getTitle());
        ImageView img_cover = helper.getView(R.id.iv_videocover_learn);
        // Keeps the first 10 characters of the release time; a shorter value throws, and convert
        // catches it.
        helper.setText(R.id.tv_learn_report_time, res.getReleaseTime().substring(0,10));
        helper.setText(R.id.tv_new_come_from, res.getSource());
        helper.setText(R.id.tv_people_sum, res.getSummary());
        MyUtils.setRoundImage(mContext, img_cover, res.getThumbnail(), 3);
    }

    @Override
    public int getItemCount() {
        // 首页只需要显示前2个内容
        if (ishome) {
            // For example, 5 records show 2 rows, and 1 record still shows 1.
            return Math.min(2, super.getItemCount());
        }
        return super.getItemCount();
    }
}
