package com.example.ldb.social.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * A tile of the post grid: 1 a picked picture, 2 the add tile (no media).
 */
public class MyLocalMediaBean implements MultiItemEntity {
    private int itemType;
    private LocalMedia localMedia;

    public MyLocalMediaBean(int itemType, LocalMedia localMedia) {
        this.itemType = itemType;
        this.localMedia = localMedia;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }
}
