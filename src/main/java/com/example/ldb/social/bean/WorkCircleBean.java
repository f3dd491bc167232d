package com.example.ldb.social.bean;

import com.example.ldb.api.BaseHttpResult;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a circle's posts.
 */
public class WorkCircleBean extends BaseHttpResult<WorkCircleBean.DataBean> {

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One post. imgorvid is its kind as the posting screen sends it; cover holds its picture names
         * (comma separated) or its video URL, titlepage a video's cover picture.
         */
        public static class RecordsBean implements Serializable {
            private int id;
            private int imgorvid;
            private String content;
            private String cover;
            private String titlepage;
            private boolean upstatus;
            private boolean collectstatus;

            public int getId() {
                return id;
            }

            public int getImgorvid() {
                return imgorvid;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getTitlepage() {
                return titlepage;
            }

            public boolean isUpstatus() {
                return upstatus;
            }

            public void setUpstatus(boolean upstatus) {
                this.upstatus = upstatus;
            }

            public boolean isCollectstatus() {
                return collectstatus;
            }

            public void setCollectstatus(boolean collectstatus) {
                this.collectstatus = collectstatus;
            }
        }
    }
}
