/*
 * Shows the post form's grid. Each MyLocalMediaBean's item type chooses the layout: 1 is a picked
 * picture loaded by Glide from its local path, 2 is the add tile. Clicks on a picture's delete
 * button go to the adapter's item child click listener, which the caller sets.
 */
package com.example.ldb.social.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ldb.R;
import com.example.ldb.social.bean.MyLocalMediaBean;

import java.util.List;

/**
 * The post grid: picture tiles (type 1) with a delete button, and the add tile (type 2).
 */
public class PostTopicAdapter extends BaseMultiItemQuickAdapter<MyLocalMediaBean, BaseViewHolder> {

    public PostTopicAdapter(List<MyLocalMediaBean> data) {
        super(data);
        // Each item type must be registered here; an item whose type has no layout cannot be
        // shown.
        addItemType(1, R.layout.item_post_topic_picture);
        addItemType(2, R.layout.item_post_topic_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLocalMediaBean item) {
        // Type 2 tiles have no media to bind, so their layout is shown as it is.
        if (item.getItemType() == 1) {
            // getLocalMedia() is null for the add tile, which is why only type 1 reaches it.
            Glide.with(mContext).load(item.getLocalMedia().getPath())
                    .into((ImageView) helper.getView(R.id.iv_post_topic_picture));
            // Delete clicks go to the item child click listener along with the position, so the
            // caller can remove that item.
            helper.addOnClickListener(R.id.iv_post_topic_delete);
        }
    }
}
