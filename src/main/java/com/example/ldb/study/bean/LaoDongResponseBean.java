/*
 * Describes a page of article records as the data type of BaseHttpResult, so the response's data
 * holds a DataBean whose records list carries each article. Each record is a MultiItemEntity, and
 * the list adapter reads getItemType to pick the text, picture or video row, so a type outside 0
 * to 2 has no row named here.
 */
package com.example.ldb.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.ldb.api.BaseHttpResult;

import java.util.List;

/**
 * A page of articles.
 */
public class LaoDongResponseBean extends BaseHttpResult<LaoDongResponseBean.DataBean> {

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One article; its item type picks the row: 0 text, 1 picture, 2 video.
         */
        public static class RecordsBean implements MultiItemEntity {
            private int id;
            private int itemType;
            private String title;
            private int selectNum;
            private int virtualNum;
            /** yyyy-MM-dd HH:mm:ss */
            private String releaseTime;
            private String thumbnail;
            private String source;
            private String summary;

            /**
             * Overrides MultiItemEntity so BaseQuickAdapter's multi-type support can map this
             * value to a registered row layout.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getSelectNum() {
                return selectNum;
            }

            public int getVirtualNum() {
                return virtualNum;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getSource() {
                return source;
            }

            public String getSummary() {
                return summary;
            }
        }
    }
}
